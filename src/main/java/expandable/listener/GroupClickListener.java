package expandable.listener;

/**
 * Marks what a group header's clicks are routed to.
 */
public interface GroupClickListener {
}
