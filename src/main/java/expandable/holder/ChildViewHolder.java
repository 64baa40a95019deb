package expandable.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A class for initializing and displaying new list item Views.
 * You should create your own custom ViewHolder by extending this class.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child rows register no click handling; only header holders toggle.
     */
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
