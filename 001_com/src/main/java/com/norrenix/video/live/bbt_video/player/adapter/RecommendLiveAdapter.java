/*
 * Supplies RecyclerView rows of VInfo, inflating one item_recommend_live view per holder and
 * handing each new holder the adapter's context and whatever click listener is set at that moment;
 * the list itself is passed to BaseRecycleViewAdapter.
 */
package com.norrenix.video.live.bbt_video.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import app.timeutil.OnItemClickListener;
import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class RecommendLiveAdapter extends BaseRecycleViewAdapter<VInfo, RecommendLiveViewHolder> {

    private OnItemClickListener itemClickListener;
    private Context context;

    public RecommendLiveAdapter(Context c, @NonNull List<VInfo> datas) {
        super(c, datas);
        this.context = c;
    }

    /**
     * Affects only holders created after this call, because onCreateViewHolder copies the current
     * value into each new holder; earlier holders keep what they got, possibly null.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecommendLiveViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is given so the row's layout params resolve, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recommend_live, viewGroup, false);
        return new RecommendLiveViewHolder(view, context, itemClickListener);
    }
}
