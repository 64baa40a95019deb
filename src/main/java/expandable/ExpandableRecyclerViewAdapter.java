package expandable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import expandable.holder.ChildViewHolder;
import expandable.holder.ExpandableViewHolder;
import expandable.listener.ExpandStateObserver;
import expandable.listener.GroupClickListener;
import expandable.listener.GroupExpandListener;
import expandable.model.ExpandableGroup;
import expandable.model.ExpandableList;
import expandable.model.ExpandableListPosition;
import app.translator.core.adapter.TranslationAdapter;
import translate.view.LanguagePairViewHolder;
import translate.view.TranslationViewHolder;
import translate.model.TranslationPair;

import com.evtavia.photoonbirthdaycake.R;

import java.util.List;

/**
 * Abstract class that a RecyclerView Adapter should implement
 * if they want the ability to expand and collapse groups
 * of list items inside of a RecyclerView
 * <p>
 * The ViewHolder for the Group items MUST have an OnClickListener
 * and call onGroupClick() to expand/collapse list items.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends ExpandableViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ExpandStateObserver, GroupClickListener {

    /**
     * The row types ExpandableList writes.
     */
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_CHILD = 1;

    public ExpandCollapseController expandController;
    public ExpandableList expandableList;
    public GroupExpandListener expandListener;
    public GroupClickListener groupClickListener;

    /**
     * Constructor for initialization of item list
     *
     * @param groups the list of groups to display
     */
    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        // All groups start collapsed. The controller shares this ExpandableList, so a flag change
        // made through either one is seen by both.
        expandableList = new ExpandableList(groups);
        expandController = new ExpandCollapseController(expandableList, this);
    }

    /**
     * Set a listener to be called when a group expands or collapses
     *
     * @param listener ExpandListener
     */
    public void setExpandListener(GroupExpandListener listener) {
        this.expandListener = listener;
    }

    /**
     * Returns the toggle result, which is true if the group was expanded before the click.
     */
    public boolean onGroupClick(int flatPos) {
        GroupClickListener listener = groupClickListener;
        if (listener != null) {
            ((ExpandableRecyclerViewAdapter) listener).onGroupClick(flatPos);
        }
        return expandController.toggleGroup(flatPos);
    }

    // View type of the row at the given flat position
    @Override
    public int getItemViewType(int position) {
        // Positions past the last row make getExpandablePosition throw.
        ExpandableListPosition pos = expandableList.getExpandablePosition(position);
        return pos.type;
    }

    // Total number of visible rows
    @Override
    public int getItemCount() {
        // One header per group plus the children of expanded groups. Groups of 2 and 3 items with
        // only the second expanded give 1 + 4 = 5 rows.
        int count = 0;
        for (int i = 0; i < expandableList.groups.size(); i++) {
            count += expandableList.getVisibleCount(i);
        }
        return count;
    }

    // Binds a group header or a child row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
        ExpandableListPosition listPos = expandableList.getExpandablePosition(flatPosition);
        ExpandableGroup group = expandableList.groups.get(listPos.groupPos);
        int viewType = listPos.type;

        switch (viewType) {
            case TYPE_GROUP:
                ((LanguagePairViewHolder) holder).bind(flatPosition - 1, (TranslationPair) group);
                // The expand state is set on every bind, so a recycled header never keeps another
                // group's look.
                if (isGroupExpanded(group)) {
                    ((GVH) holder).onExpanded();
                } else {
                    ((GVH) holder).onCollapsed();
                }
                break;
            case TYPE_CHILD:
                int childPos = listPos.childPos;
                ((TranslationViewHolder) holder).bindActions(flatPosition - 1, ((TranslationPair) group).items.get(childPos));
                break;
        }
    }

    /**
     * Creates the header or child ViewHolder for the given view type. Group holders
     * route their clicks back to this adapter.
     *
     * @param parent   the parent ViewGroup
     * @param viewType the integer viewType
     * @return the ViewHolder for the given view type
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_CHILD) {
            // Both branches cast this adapter, so only a TranslationAdapter can create holders.
            TranslationAdapter adapter = (TranslationAdapter) this;
            holder = new TranslationViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.expandablerecyclerview_child, parent, false), adapter.actionCallback);
        } else if (viewType == TYPE_GROUP) {
            TranslationAdapter adapter = (TranslationAdapter) this;
            ExpandableViewHolder groupHolder = new LanguagePairViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.expandablerecyclerview_header, parent, false), adapter.context, adapter.pairCallback);
            // Header clicks reach onGroupClick only through this listener.
            groupHolder.groupClickListener = this;
            holder = groupHolder;
        } else {
            // Only the two types from getExpandablePosition are valid.
            throw new IllegalArgumentException("viewType is not valid");
        }
        return holder;
    }

    /**
     * Returns true if a given group is expanded, otherwise false.
     *
     * @param group the group list item
     * @return true if the group is expanded
     */
    public boolean isGroupExpanded(ExpandableGroup group) {
        // The lookup uses equals. A group that is not in the list gives -1, and the array access
        // then throws.
        int index = expandController.list.groups.indexOf(group);
        return expandController.list.expanded[index];
    }

    /**
     * Toggles the expanded state of the given group list item.
     *
     * @param group the group list item to toggle
     * @return True if group was expanded before the toggle, else False
     */
    public boolean toggleGroup(ExpandableGroup group) {
        // Get the flat position of the group to toggle
        int flatPos = 0;
        ExpandableList list = expandController.list;
        int index = list.groups.indexOf(group);
        // A header's flat row is the sum of the visible rows of earlier groups. A collapsed group
        // (1) followed by an expanded group of 2 (3) puts the next header at row 4.
        for (int i = 0; i < index; i++) {
            flatPos += list.getVisibleCount(i);
        }
        return toggleGroup(flatPos);
    }

    /**
     * Toggles the expanded state of the group at the given flat position.
     *
     * @param flatPos the flattened list position of a group
     * @return true if the group was expanded before the toggle
     */
    public boolean toggleGroup(int flatPos) {
        return expandController.toggleGroup(flatPos);
    }

    /**
     * Restores the expanded state of the groups from the given bundle
     */
    public void onRestoreInstanceState(Bundle bundle) {
        // Restore expanded state map
        if (bundle == null) {
            return;
        }
        // A missing bundle or key leaves the current flags unchanged.
        if (!bundle.containsKey("expandable_recyclerview_adapter_expand_state_map")) {
            return;
        }
        boolean[] expandedMap = bundle.getBooleanArray("expandable_recyclerview_adapter_expand_state_map");
        // Replaces the flags wholesale, and the controller sees the same array. Its length must
        // match the group count or getVisibleCount goes out of range.
        expandableList.expanded = expandedMap;
        // Notify that the whole data set changed
        notifyDataSetChanged();
    }

    // region Helpers

    /**
     * Returns the List of ExpandableGroups within this adapter
     *
     * @return the List of ExpandableGroups within this adapter
     */
    public List<? extends ExpandableGroup> getGroups() {
        return expandableList.groups;
    }

    // endregion
}
