/*
 * Binds WatchHistory items into rows and runs an edit mode for picking rows. toggleEditMode
 * switches between entering edit mode, which clears every item's checked flag and the checked map,
 * and leaving it, which clears only the map; both redraw all rows. Tapping a row's infoLayout
 * flips that item's checked flag, adds it to or removes it from checkedItems under its adapter
 * position, and then calls the OnItemClickListener. getCheckedItems returns the adapter's own
 * SparseArray, so callers see later changes.
 */
package com.norrenix.video.live.bbt_video.personal.history.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.personal.history.info.WatchHistory;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemWatchHistoryBinding;

import java.util.List;

import app.timeutil.DensityUtil;
import app.timeutil.OnItemClickListener;

public class WatchHistoryAdapter extends BaseRecycleViewAdapter<WatchHistory, RecycleViewHolder<WatchHistory>> {

    private boolean editMode;
    /**
     * Keys are the adapter positions the items had when they were tapped.
     */
    private SparseArray<WatchHistory> checkedItems = new SparseArray<>(0);

    private OnItemClickListener onItemClickListener;

    public WatchHistoryAdapter(Context context, @NonNull List<WatchHistory> data) {
        super(context, data);
    }

    /**
     * Every item's flag is reset, so each row starts unchecked when edit mode begins.
     */
    private void enterEditMode(RecyclerView view) {
        editMode = true;
        checkedItems.clear();
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setChecked(false);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Only the map is cleared here; the items keep their checked flags until the next
     * enterEditMode resets them.
     */
    public void exitEditMode(RecyclerView view) {
        editMode = false;
        checkedItems.clear();
        this.notifyDataSetChanged();
    }

    public SparseArray<WatchHistory> getCheckedItems() {
        return checkedItems;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Returns the new mode: true after entering, false after leaving.
     */
    public boolean toggleEditMode(RecyclerView view) {
        if (!editMode) {
            enterEditMode(view);
        } else {
            exitEditMode(view);
        }

        return editMode;
    }

    /**
     * Each holder is given the listener when it is created, so holders built before this call keep
     * the earlier listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<WatchHistory> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493049, parent, false);
        return new WatchHistoryViewHolder(view, onItemClickListener);
    }

    class WatchHistoryViewHolder extends RecycleViewHolder<WatchHistory> {
        private ItemWatchHistoryBinding binding;
        private OnItemClickListener itemClickListener;

        public WatchHistoryViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void Bind(@NonNull WatchHistory item) {
            binding.setWatchHistory(item);
            // The play icon is shown only in edit mode, and its image shows the item's checked
            // state.
            if (editMode) {
                binding.playIcon.setVisibility(View.VISIBLE);
            } else {
                binding.playIcon.setVisibility(View.GONE);
            }
            binding.playIcon.setImageResource(item.isChecked() ? 2131624069 : 2131624052);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.actionLayout.getLayoutParams();
            // The action layout's top margin is 10 dp when the item has no url and 36 dp
            // otherwise; dp2px converts the value to pixels for the screen.
            if (TextUtils.isEmpty(item.getUrl())) {
                params.setMargins(0, DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 10), 0, 0);
            } else {
                params.setMargins(0, DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 36), 0, 0);
            }
            binding.actionLayout.setLayoutParams(params);

            // A new listener is set on each bind so it refers to the item now bound;
            // getAdapterPosition is read at click time.
            binding.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.setChecked(!item.isChecked());
                    binding.playIcon.setImageResource(item.isChecked() ? 2131624069 : 2131624052);
                    if (item.isChecked()) {
                        checkedItems.put(getAdapterPosition(), item);
                    } else {
                        checkedItems.delete(getAdapterPosition());
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }

            });

            // Applies the setWatchHistory binding at once, so the recycled row shows the new item
            // before it is drawn.
            binding.executePendingBindings();
        }
    }

}
