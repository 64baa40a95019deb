package expandable.model;

import expandable.ExpandableRecyclerViewAdapter;

import java.util.List;

/**
 * Provides logic to calculate a flattened list from a list of groups.
 * <p>
 * Flat List Example (all groups expanded):
 * Group 0, Child 0, Child 1,
 * Group 1, Child 0, Child 1, Child 2,
 * Group 2, Child 0
 */

public class ExpandableList {

    public List<? extends ExpandableGroup> groups;
    public boolean[] expanded;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        // One flag per group, aligned by index. Changing groups without rebuilding this array
        // breaks the alignment.
        expanded = new boolean[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            expanded[i] = false;
        }
    }

    /**
     * Subtracts each group's visible rows until the position falls inside one. With group 0
     * expanded with 2 children (rows 0-2), row 2 is child 1 of group 0 and row 3 is group 1's
     * header.
     */
    public ExpandableListPosition getExpandablePosition(int listPos) {
        int leftOver = listPos;
        for (int i = 0; i < groups.size(); i++) {
            int items = getVisibleCount(i);
            if (leftOver == 0) {
                // group header row
                ExpandableListPosition pos = ExpandableListPosition.obtain();
                pos.type = ExpandableRecyclerViewAdapter.TYPE_GROUP;
                pos.groupPos = i;
                pos.childPos = -1;
                pos.flatListPos = listPos;
                return pos;
            } else if (leftOver < items) {
                // child row
                int childPos = leftOver - 1;
                ExpandableListPosition pos = ExpandableListPosition.obtain();
                pos.type = ExpandableRecyclerViewAdapter.TYPE_CHILD;
                pos.groupPos = i;
                pos.childPos = childPos;
                pos.flatListPos = listPos;
                return pos;
            } else {
                leftOver -= items;
            }
        }
        // Reached when listPos is negative or at or past the total row count.
        throw new RuntimeException("Unknown state");
    }

    /**
     * Reads only groupPos and returns that group's header row.
     */
    public int getFlatPosition(ExpandableListPosition pos) {
        int flatPos = 0;
        for (int i = 0; i < pos.groupPos; i++) {
            flatPos += getVisibleCount(i);
        }
        return flatPos;
    }

    /**
     * Get number of visible itemTops in a group based on 0-based group position
     *
     * @param groupPos - 0-based group position
     * @return number of visible itemTops in a group based on whether or not it's expanded.
     */
    public final int getVisibleCount(int groupPos) {
        // The header always counts as one row.
        return expanded[groupPos] ? groups.get(groupPos).getItemCount() + 1 : 1;
    }

}
