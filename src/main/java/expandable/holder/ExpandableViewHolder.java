package expandable.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import expandable.ExpandableRecyclerViewAdapter;
import expandable.listener.GroupClickListener;

/**
 * A class for initializing and displaying new group item Views.
 * You should create your own custom ViewHolder by extending this class.
 */

public abstract class ExpandableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Set by the adapter when it creates header holders. onClick casts it to
     * ExpandableRecyclerViewAdapter.
     */
    public GroupClickListener groupClickListener;

    public ExpandableViewHolder(View itemView) {
        super(itemView);
        // The whole row listens, so a tap anywhere on a header toggles it.
        itemView.setOnClickListener(this);
    }

    /**
     * Routes a click on this View to the adapter's group click handling
     */
    @Override
    public void onClick(View view) {
        GroupClickListener groupClickListener = this.groupClickListener;
        // Clicks that come before the adapter assigns the listener are ignored.
        if (groupClickListener != null) {
            int position = getAdapterPosition();
            ((ExpandableRecyclerViewAdapter) groupClickListener).onGroupClick(position);
        }
    }

    /**
     * Called after an expandable view expands
     */
    public void onExpanded() {

    }

    /**
     * Called after an expandable view collapses
     */
    public void onCollapsed() {

    }
}
