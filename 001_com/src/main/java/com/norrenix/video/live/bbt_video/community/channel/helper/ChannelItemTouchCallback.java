/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper. Long-press dragging and
 * swiping are both off, so a drag starts only when code calls startDrag on the helper. A move is
 * accepted only between rows of the same view type, and each accepted move is passed as a (from,
 * to) adapter-position pair to the adapter if it implements IntPairListener. View holders
 * implementing DragStateCallback are told when a drag begins, in onSelectedChanged, and when it
 * ends, in clearView.
 */
package com.norrenix.video.live.bbt_video.community.channel.helper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import listener.DragStateCallback;
import app.listener.IntPairListener;

public class ChannelItemTouchCallback extends ItemTouchHelper.Callback
{
    
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        // ItemTouchHelper calls this once the user releases the item and its settle animation
        // finishes, so it pairs with the onDragStart call made in onSelectedChanged.
        if (viewHolder instanceof DragStateCallback)
        {
            DragStateCallback callback = (DragStateCallback) viewHolder;
            callback.onDragEnd();
        }
        
        super.clearView(recyclerView, viewHolder);
    }
    
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        int dragFlags = 0;
        
        // Grid layouts allow drags in all four directions because a neighbouring cell can be
        // beside the item as well as above or below it. Any other layout manager, or none at all,
        // allows vertical drags only. The swipe flags stay 0 in both branches.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager ||
                recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)
        {
            int swipeFlags = 0;
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        else
        {
            int swipeFlags = 0;
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }
    
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
    {
        // Returning false leaves the dragged item where it is, so items can only be dropped among
        // rows of their own view type.
        if (viewHolder.getItemViewType() != target.getItemViewType())
        {
            return false;
        }
        
        // The method returns true even when the adapter is not an IntPairListener; in that case
        // this callback does not reorder any data.
        if (recyclerView.getAdapter() instanceof IntPairListener)
        {
            IntPairListener listener = (IntPairListener) recyclerView.getAdapter();
            listener.onChanged(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        
        return true;
    }
    
    @Override
    public boolean isLongPressDragEnabled()
    {
        // With long-press dragging off, a drag begins only through an explicit startDrag call on
        // the ItemTouchHelper that ChannelActivity hands to its adapter.
        return false;
    }
    
    @Override
    public boolean isItemViewSwipeEnabled()
    {
        return false;
    }
    
    /**
     * This is never reached, because swiping is disabled and the swipe flags are 0.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
    {
        
    }
    
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState)
    {
        // Swipes are off, so any non-idle state here is a drag. On the idle call the holder is
        // null, which is why only the start of a drag is reported here.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
        {
            if (viewHolder instanceof DragStateCallback)
            {
                DragStateCallback callback = (DragStateCallback) viewHolder;
                callback.onDragStart();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }
    
    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy)
    {
        // A fixed 50 ms duration makes dropped and displaced items snap into place almost
        // immediately.
        return 50L;
    }
}
