/*
 * The two calls bracket a drag: onDragStart first, then onDragEnd.
 */
package listener;

/**
 * Implemented by a list item's view holder that changes its look while the item is dragged.
 */
public interface DragStateCallback {
    void onDragStart();

    void onDragEnd();
}
