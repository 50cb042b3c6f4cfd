/*
 * Adapter for a list of selectable report reasons, inflating item_select rows and binding each
 * SelectInfo through data binding. The owning screen reads and writes the public selectedPosition
 * and each item's selected flag, while the adapter only draws that state and forwards row clicks
 * with the row's adapter position to the listener it was given.
 */
package com.norrenix.video.live.bbt_video.personal.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.report.info.SelectInfo;
import com.norrenix.video.live.databinding.ItemSelectBinding;

import java.util.List;

import app.timeutil.OnItemClickListener;

public class SelectAdapter extends BaseRecycleViewAdapter<SelectInfo, RecycleViewHolder<SelectInfo>> {
    /**
     * Index of the chosen row, or -1 when none is chosen; callers update it themselves when a row
     * is clicked.
     */
    public int selectedPosition = -1;
    /**
     * Each holder copies this listener when it is created, so it must be set before rows are first
     * created, or those holders keep a null listener.
     */
    private OnItemClickListener onItemClickListener;
    public SelectAdapter(
            Context context, @NonNull List<SelectInfo> infos) {
        super(context, infos);
    }

    @NonNull
    @Override
    public RecycleViewHolder<SelectInfo> onCreateViewHolder(@NonNull ViewGroup parent,

                                                            int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select, parent, false);

        return new SelectInfoViewHolder(root, onItemClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    public class SelectInfoViewHolder extends RecycleViewHolder<SelectInfo> {
        public ItemSelectBinding binding;
        private OnItemClickListener itemClickListener;

        /**
         * Binds the inflated row once here so Bind can reuse the same binding object each time the
         * holder is recycled.
         */
        public SelectInfoViewHolder(@NonNull View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void Bind(@NonNull SelectInfo item) {
            binding.setSelectInfo(item);
            binding.checkIcon.setSelected(item.isSelected());
            binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getAdapterPosition is read at click time rather than at bind time, so
                        // the position stays correct after the list shifts.
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            // Applies the new variable right away instead of on the next frame, so a recycled row
            // never briefly shows the previous item's data.
            binding.executePendingBindings();
        }
    }
}
