package expandable.listener;

import expandable.model.ExpandableGroup;

/**
 * Listener triggered when a group is expanded or collapsed
 */
public interface GroupExpandListener {
    /**
     * Fired only for groups that have at least one item.
     */
    void onGroupExpanded(ExpandableGroup group);
    void onGroupCollapsed(ExpandableGroup group);
}
