/*
 * Lists feedback categories in two row layouts: categories with a non-empty level description use
 * the desc layout, and the others use the empty-desc layout. getItemViewType picks 0 or 1, and
 * onCreateViewHolder inflates the matching holder. Each holder's Bind sets the category into its
 * binding and reports taps to the adapter's CategoryClickListener. The holders are inner classes
 * that read the listener at tap time, so setListener takes effect even for rows already bound.
 */
package com.norrenix.video.live.bbt_video.personal.feedback.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory;
import com.norrenix.video.live.databinding.ItemFeedbackCategoryDescBinding;
import com.norrenix.video.live.databinding.ItemFeedbackCategoryEmptyDescBinding;

import java.util.List;

import listener.CategoryClickListener;
import app.timeutil.LogUtils;

public class FeedbackCategoryAdapter extends BaseRecycleViewAdapter<FeedbackCategory, RecycleViewHolder<FeedbackCategory>> {
    private CategoryClickListener listener;

    public FeedbackCategoryAdapter(Context context, @NonNull List<FeedbackCategory> dataSet) {
        super(context, dataSet);
    }

    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-empty description gives type 0; null or "" gives type 1.
        if(getItem(position).getLevelDesc() != null && !TextUtils.isEmpty(getItem(position).getLevelDesc())) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecycleViewHolder<FeedbackCategory> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 1 here must match the values returned by getItemViewType.
        if(viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_category_desc, parent, false);
            return new DescViewHolder(view);
        } else if (viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_category_empty_desc, parent, false);
            return new EmptyDescViewHolder(view);
        } else {
            LogUtils.d("FeedbackCategoryAdapter.java", 0, 10, "bbt_video_live",
                    "viewType is not desc or empty_desc , viewType is " + viewType);
        }
        return null;
    }

    class EmptyDescViewHolder extends RecycleViewHolder<FeedbackCategory> {
        private ItemFeedbackCategoryEmptyDescBinding binding;

        public EmptyDescViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void Bind(@NonNull final FeedbackCategory category) {
            binding.setCategory(category);
            // The handler is set on each bind because rows are recycled, and the final category
            // must be the one now shown; here the whole row is the tap target.
            binding.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time, so it reflects any moves since bind.
                        listener.onCategoryClick(v, getAdapterPosition(), category);
                    }
                }
            });
            binding.executePendingBindings();
        }
    }

    class DescViewHolder extends RecycleViewHolder<FeedbackCategory> {
        private ItemFeedbackCategoryDescBinding binding;

        public DescViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void Bind(@NonNull final FeedbackCategory category) {
            binding.setFeedbackCategory(category);
            // In this layout only contentLayout reports taps, not the whole row.
            binding.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCategoryClick(v, getAdapterPosition(), category);
                    }
                }
            });
            // Applies the binding now, so a recycled row does not draw its previous category for a
            // frame.
            binding.executePendingBindings();
        }
    }
}
