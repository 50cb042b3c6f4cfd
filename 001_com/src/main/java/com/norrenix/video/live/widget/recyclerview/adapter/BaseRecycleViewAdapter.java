/*
 * Generic RecyclerView adapter that keeps a list of items and passes the item at each bound
 * position to its holder's Bind method. Subclasses must supply onCreateViewHolder, and setData
 * swaps the whole list.
 */
package com.norrenix.video.live.widget.recyclerview.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;

import java.util.List;

public abstract class BaseRecycleViewAdapter<M, H extends RecycleViewHolder<M>>
        extends RecyclerView.Adapter<H> {

    protected List<M> mData;

    public BaseRecycleViewAdapter(Context context, @NonNull List<M> data) {
        mData = data;
    }


    /**
     * @param position 下标
     * @return 根据下标获得位置上的实体类
     */
    public M getItem(int position) {
        return mData.get(position);
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView never asks to bind a position.
        return mData != null ? mData.size() : 0;
    }

    /**
     * 更新资源
     *
     * @param data 资源
     */
    public void setData(@NonNull List<M> data) {
        mData = data;
        // Full refresh: every visible row is rebound, without item animations.
        this.notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        holder.Bind(mData.get(position));
    }


}
