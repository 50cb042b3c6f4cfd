/*
 * Supplies rows for a list of hot-search items through BaseRecycleViewAdapter, which holds the
 * list passed in. onCreateViewHolder inflates one row per holder and hands it the current click
 * listener. Each holder then forwards taps on its container to that listener along with the row's
 * adapter position. Set the listener before rows are created, because each holder keeps the value
 * it was given.
 */
package com.norrenix.video.live.bbt_video.personal.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.timeutil.OnItemClickListener;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.personal.search.info.HotSearchInfo;
import com.norrenix.video.live.databinding.ItemHotSearchBinding;

import java.util.List;

public class HotSearchAdapter extends BaseRecycleViewAdapter<HotSearchInfo, RecycleViewHolder<HotSearchInfo>> {

    /**
     * Handed to holders only when they are created.
     */
    private OnItemClickListener listener;

    public HotSearchAdapter(Context context, @NonNull List<HotSearchInfo> list) {
        super(context, list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<HotSearchInfo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493026, parent, false);
        return new HotSearchViewHolder(itemView, listener);
    }

    class HotSearchViewHolder extends RecycleViewHolder<HotSearchInfo> implements View.OnClickListener {

        private OnItemClickListener listener;
        private ItemHotSearchBinding binding;

        public HotSearchViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.container.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void Bind(@NonNull HotSearchInfo hotSearchInfo) {
            // Applies pending binding changes at once, so a recycled row does not keep stale
            // values until the next frame.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // There is no header row here, so the adapter position indexes the list directly.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
