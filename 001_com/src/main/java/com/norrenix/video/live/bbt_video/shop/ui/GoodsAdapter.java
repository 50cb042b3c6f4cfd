/*
 * Turns a list of GInfo items into RecyclerView rows. Each row is inflated from one layout
 * resource and wrapped in a GoodsViewHolder that receives the adapter's context; everything else
 * is left to BaseRecycleViewAdapter.
 */
package com.norrenix.video.live.bbt_video.shop.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;

import java.util.List;

public class GoodsAdapter extends BaseRecycleViewAdapter<GInfo, GoodsViewHolder> {
    private Context context;

    public GoodsAdapter(Context context, @NonNull List<GInfo> objectList) {
        super(context, objectList);

        this.context = context;
    }

    @Override
    @NonNull
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131493019, parent, false);
        // The stored context goes to each holder, which uses it to start the detail activity when
        // a row is clicked.
        return new GoodsViewHolder(v, context);
    }
}
