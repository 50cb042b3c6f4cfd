/*
 * Generic base for collect list adapters: subclasses supply the row layout, the collect id of an
 * item and the binding of its content, and this class adds edit mode and selection. Every row uses
 * CollectViewHolder, whose Bind draws the subclass content and then the check icon. editMode and
 * selectedItems are shared by all rows. Entering or leaving edit mode clears the selection and
 * redraws everything, so a selection never outlives one edit session.
 */
package com.norrenix.video.live.bbt_video.personal.collect.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.R;
import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;

import java.util.List;

import app.timeutil.OnItemClickListener;

/**
 * A page of collected items with an edit mode, as the watch history has: in edit mode each row
 * shows its check icon (the row's iconView), and a tap checks or unchecks the row. The checked
 * rows are kept by position with the id the server knows them by.
 */
public abstract class BaseCollectAdapter<M> extends BaseRecycleViewAdapter<M, RecycleViewHolder<M>> {
    private boolean editMode;
    /**
     * The key is the adapter position and the value is the collect id from getCollectId; callers
     * read it through getSelectedItems.
     */
    private SparseArray<String> selectedItems = new SparseArray<>(0);
    private OnItemClickListener onItemClickListener;

    public BaseCollectAdapter(Context context, @NonNull List<M> data) {
        super(context, data);
    }

    protected abstract int getLayoutId();

    /**
     * The collect id of an item (what saveUserCollect deletes).
     */
    protected abstract String getCollectId(M item);

    protected abstract void bindItem(View itemView, M item);

    /**
     * Starts with nothing checked; returns true as edit mode is on.
     */
    public boolean enterEditMode(RecyclerView view) {
        editMode = true;
        selectedItems.clear();
        notifyDataSetChanged();
        return true;
    }

    public void exitEditMode(RecyclerView view) {
        editMode = false;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public SparseArray<String> getSelectedItems() {
        return selectedItems;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<M> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new CollectViewHolder(view);
    }

    class CollectViewHolder extends RecycleViewHolder<M> {
        /**
         * Every subclass layout must contain a view with the id iconView.
         */
        private ImageView checkIcon;

        CollectViewHolder(View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.iconView);
        }

        @Override
        public void Bind(@NonNull final M item) {
            bindItem(itemView, item);
            checkIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // The icon depends on whether this row's position is in the selection, so a recycled
            // holder shows the right state.
            checkIcon.setImageResource(selectedItems.indexOfKey(getAdapterPosition()) >= 0 ? 2131624069 : 2131624052);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (editMode) {
                        // A second tap on a checked row unchecks it; only this row's icon is
                        // redrawn.
                        if (selectedItems.indexOfKey(position) >= 0) {
                            selectedItems.delete(position);
                        } else {
                            selectedItems.put(position, getCollectId(item));
                        }
                        checkIcon.setImageResource(selectedItems.indexOfKey(position) >= 0 ? 2131624069 : 2131624052);
                    }
                    // The listener hears every tap, in or out of edit mode, after the selection
                    // has been updated.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }
}
