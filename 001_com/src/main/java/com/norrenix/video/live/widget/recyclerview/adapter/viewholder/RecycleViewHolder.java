/*
 * Base holder pairing a row view with a typed Bind step that BaseRecycleViewAdapter calls for each
 * bound position.
 */
package com.norrenix.video.live.widget.recyclerview.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 具有独特数据的实体的ViewHolder
 */
public abstract class RecycleViewHolder<M> extends RecyclerView.ViewHolder {

    public RecycleViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 初始化
     */
    public abstract void Bind(@NonNull M data);
}
