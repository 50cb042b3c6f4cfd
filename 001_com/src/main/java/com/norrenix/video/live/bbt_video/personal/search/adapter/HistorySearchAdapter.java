/*
 * Shows the search history in a RecyclerView as a header row followed by one row per history
 * entry. getItemViewType marks position 0 as the header (type 0) and every other position as an
 * entry (type 1), and onCreateViewHolder inflates the matching layout for each type. Entry rows
 * read the list at position minus one. Clicks from both holder kinds go to one shared
 * OnItemClickListener, which each holder captures when it is created, so setOnItemClickListener
 * must be called before the rows are first built.
 */
package com.norrenix.video.live.bbt_video.personal.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.timeutil.OnItemClickListener;

import com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean;
import com.norrenix.video.live.databinding.ItemHistorySearchBinding;
import com.norrenix.video.live.databinding.LayoutHistorySearchHeaderBinding;

import java.util.List;

public class HistorySearchAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference, so changes the caller makes to this list show up once the adapter is
     * notified.
     */
    private List<SearchHistoryBean> historyList;
    /**
     * Copied into each holder at creation; changing it later does not reach holders that already
     * exist.
     */
    private OnItemClickListener onItemClickListener;

    public HistorySearchAdapter(Context context, @NonNull List<SearchHistoryBean> list) {
        this.historyList = list;
    }

    /**
     * A null list and an empty list both give 0 rows, so the header is hidden as well; three
     * entries give four rows.
     */
    @Override
    public int getItemCount() {
        // one extra row for the header when there is any history
        return historyList == null || historyList.size() == 0 ? 0 : historyList.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header carries no per-item data, so nothing is bound to it.
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
        } else if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Position 0 is the header, so adapter position p maps to list index p-1; position 1
            // shows the first entry.
            itemHolder.binding.setSearchHistory(historyList.get(position-1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 comes only from position 0 in getItemViewType.
        if (viewType == 0) {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(2131493061, parent, false);
            return new HeaderHolder(headerView, onItemClickListener);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493024, parent, false);
        return new ItemHolder(itemView, onItemClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The values returned here must match the check in onCreateViewHolder.
        if (position == 0) {
            return 0;
        }
        return 1;
    }


    /**
     * Both the whole row and its icon forward clicks, so the listener tells them apart by the
     * clicked view.
     */
    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener listener;
        private ItemHistorySearchBinding binding;

        public ItemHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.itemLayout.setOnClickListener(this);
            binding.iconImage.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Subtracting one reports the history list index, matching onBindViewHolder:
                // clicking adapter row 2 reports index 1.
                listener.onItemClick(v, getAdapterPosition() - 1);
            }
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener listener;
        private LayoutHistorySearchHeaderBinding binding;

        public HeaderHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.iconView.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Reports the raw adapter position 0, which is also the index reported for the
                // first entry, so a listener can tell a header click from it only by the clicked
                // view.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
