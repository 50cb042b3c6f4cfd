/*
 * Supplies a RecyclerView with one row per product-detail picture. Each row inflates
 * item_goods_detail_pic, and every GoodsDetailPicViewHolder receives the context and whatever
 * click listener is stored when that holder is created. A holder created before
 * setOnItemClickListener is called keeps a null listener, so its clicks are ignored.
 */
package com.norrenix.video.live.bbt_video.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.shop.info.GDetail;

import java.util.List;

import app.timeutil.OnItemClickListener;

public class GoodsDetailPicAdapter extends BaseRecycleViewAdapter<GDetail.DetailUrlsBean, GoodsDetailPicViewHolder> {
    private OnItemClickListener onItemClickListener;

    private Context context;


    public GoodsDetailPicAdapter(Context context, @NonNull List<GDetail.DetailUrlsBean> beans) {
        super(context, beans);
        this.context = context;
    }

    @Override
    @NonNull
    public GoodsDetailPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_detail_pic, parent, false);
        return new GoodsDetailPicViewHolder(itemView, context, onItemClickListener);
    }

    /**
     * onCreateViewHolder copies the current value into each new holder, so replacing the listener
     * here does not reach holders that already exist.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
