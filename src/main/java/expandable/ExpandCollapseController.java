/*
 * Flips a group's expanded flag in the shared ExpandableList and tells the adapter which rows
 * changed. toggleGroup maps a flat row position to its group and calls collapseGroup or
 * expandGroup. Each of these sets the flag first, then reports the group row as changed. When the
 * group has children, it also reports the child rows just below it as removed or inserted, then
 * calls the adapter's expand listener. The listener passed in must be an
 * ExpandableRecyclerViewAdapter, because it is cast to one.
 */
package expandable;

import expandable.listener.ExpandStateObserver;
import expandable.model.ExpandableGroup;
import expandable.model.ExpandableList;
import expandable.model.ExpandableListPosition;

public class ExpandCollapseController {

    public ExpandableList list;
    public ExpandStateObserver listener;

    public ExpandCollapseController(ExpandableList list, ExpandStateObserver listener) {
        this.list = list;
        this.listener = listener;
    }

    public boolean toggleGroup(int flatPos) {
        ExpandableListPosition pos = list.getExpandablePosition(flatPos);
        boolean expand = list.expanded[pos.groupPos];
        if (expand) {
            collapseGroup(pos);
        } else {
            expandGroup(pos);
        }


        // Returns the state before the toggle: true means the group was expanded and is now
        // collapsed.
        return expand;
    }


    public final void collapseGroup(ExpandableListPosition pos) {
        list.expanded[pos.groupPos] = false;
        if (listener != null) {
            // flatPos is the first child row, one past the group row. getFlatPosition counts only
            // earlier groups, so the flag just changed does not affect it; for example, if group 0
            // is open with 2 children, group 1's row is 3 and its children start at 4.
            int flatPos = list.getFlatPosition(pos) + 1;
            int count = this.list.groups.get(pos.groupPos).getItemCount();
            ExpandableRecyclerViewAdapter adapter = (ExpandableRecyclerViewAdapter) listener;
            int groupFlatPos = flatPos - 1;
            // Refresh the group row, then remove its child rows
            adapter.notifyItemChanged(groupFlatPos);
            if (count > 0) {
                adapter.notifyItemRangeRemoved(flatPos, count);
                if (adapter.expandListener != null) {
                    // The lookup uses the group row, which still resolves to this group after the
                    // children are gone.
                    int groupIndex = adapter.expandableList.getExpandablePosition(groupFlatPos).groupPos;
                    adapter.expandListener.onGroupCollapsed((ExpandableGroup) adapter.getGroups().get(groupIndex));
                }
            }
        }
    }

    public final void expandGroup(ExpandableListPosition pos) {
        list.expanded[pos.groupPos] = true;
        if (listener != null) {
            int flatPos = list.getFlatPosition(pos) + 1;
            int count = this.list.groups.get(pos.groupPos).getItemCount();
            ExpandableRecyclerViewAdapter adapter = (ExpandableRecyclerViewAdapter) listener;
            // Refresh the group row, then insert its child rows
            adapter.notifyItemChanged(flatPos - 1);
            if (count > 0) {
                adapter.notifyItemRangeInserted(flatPos, count);
                if (adapter.expandListener != null) {
                    // The lookup uses the first child row; with the flag already set to expanded,
                    // that row resolves to this same group.
                    int groupIndex = adapter.expandableList.getExpandablePosition(flatPos).groupPos;
                    adapter.expandListener.onGroupExpanded((ExpandableGroup) adapter.getGroups().get(groupIndex));
                }
            }
        }
    }
}
