/*
 * Placeholder row for an empty list: on Bind it only flushes pending data bindings and uses
 * nothing from the passed item.
 */
package com.norrenix.video.live.bbt_video.personal.article.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.databinding.ItemEmptyContentBinding;

/**
 * Uses the raw RecycleViewHolder type, so any item object can be passed to Bind.
 */
public class EmptyContentViewHolder extends RecycleViewHolder {
    public ItemEmptyContentBinding binding;

    public EmptyContentViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void Bind(@NonNull Object o) {
        binding.executePendingBindings();
    }
}
