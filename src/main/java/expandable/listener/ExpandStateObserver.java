package expandable.listener;

/**
 * Marks what ExpandCollapseController reports expand and collapse changes to.
 */
public interface ExpandStateObserver {
}
