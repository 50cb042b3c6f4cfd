/*
 * Binds a FeedbackCategory into the desc-row layout and reports taps on its contentLayout to a
 * CategoryClickListener. The holder's adapter position is read at tap time; with no listener set,
 * taps do nothing.
 */
package com.norrenix.video.live.bbt_video.personal.feedback.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.personal.feedback.info.FeedbackCategory;
import com.norrenix.video.live.databinding.ItemFeedbackCategoryDescBinding;

import listener.CategoryClickListener;

public class FeedbackCategoryDescViewHolder extends RecycleViewHolder<FeedbackCategory> {
    private ItemFeedbackCategoryDescBinding binding;
    private CategoryClickListener listener;

    @Override
    public void Bind(@NonNull final FeedbackCategory category) {
        binding.setFeedbackCategory(category);
        // The handler is replaced on each bind so the category it reports is the one now shown.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCategoryClick(v, getAdapterPosition(), category);
                }
            }
        });
        // Applies the binding at once so a recycled row does not draw a stale category.
        binding.executePendingBindings();
    }

    protected FeedbackCategoryDescViewHolder() {
        super(null);
    }
}
