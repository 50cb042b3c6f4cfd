package app.timeutil;

import android.view.View;

/**
 * Item click callback for when a child view in an item was clicked in RecyclerView and ListView components.
 */
public interface OnItemChildClickListener {
    /**
     * Invoked by the ItemView instances when a child item was clicked.
     *  @param target     The view that was clicked
     * @param rowPosition The position in the adapter list for the item that contains the child view that was
     *                    clicked
     * @param columnPosition The position in the item for the view that was clicked
     */
    void onItemChildClick(View target, int rowPosition, int columnPosition);
}
