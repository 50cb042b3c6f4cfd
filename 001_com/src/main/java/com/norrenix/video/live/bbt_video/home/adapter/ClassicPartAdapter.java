/*
 * Adapts a list of VInfo into rows inflated from item_classic_part, each held by a
 * ClassicPartViewHolder. The click listener and play callback are stored on the adapter and handed
 * to each holder when it is created, so the holder can forward row clicks and player events to
 * whoever set them.
 */
package com.norrenix.video.live.bbt_video.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.videoplayer.player.BBT_VideoView;

import java.util.List;

import app.timeutil.OnItemClickListener;

public class ClassicPartAdapter extends BaseRecycleViewAdapter<VInfo, ClassicPartViewHolder> {
    private OnItemClickListener onItemClickListener;
    private BBT_VideoView.PlayCallback playerViewCallback;

    public ClassicPartAdapter(Context context, @NonNull List<VInfo> data) {
        super(context, data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPlayCallback(BBT_VideoView.PlayCallback playerViewCallback) {
        this.playerViewCallback = playerViewCallback;
    }

    @NonNull
    @Override
    public ClassicPartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dataView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classic_part, parent, false);
        return new ClassicPartViewHolder(dataView, onItemClickListener, playerViewCallback);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ClassicPartViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

}
