package app.timeutil;

import android.view.View;

/**
 * Item click callback for when a list item view is clicked in RecyclerView and ListView components.
 */
public interface OnItemClickListener {
    /**
     * Invoked by the ItemView instances when an item was clicked.
     *  @param target     The view that was clicked
     * @param position   The position in the adapter list for the item that was clicked
     */
    void onItemClick(View target, int position);
}
