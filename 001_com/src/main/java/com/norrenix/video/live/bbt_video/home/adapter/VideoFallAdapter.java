/*
 * Renders each VideoFall as a section: a title that triggers a 'see more' action, and a two-column
 * grid of its videos. Both click paths report through the adapter's three-argument listener,
 * giving the section index and, for grid taps, the video's index within that section.
 */
package com.norrenix.video.live.bbt_video.home.adapter;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.home.info.VideoFall;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.widget.recyclerview.header.HeaderAndFooterAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoFallAdapter extends HeaderAndFooterAdapter<VideoFall, VideoFallViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    public VideoFallAdapter(@Nullable List<VideoFall> data) {
        super(R.layout.item_video_fall, data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    protected void convert(@NonNull final VideoFallViewHolder holder, VideoFall item) {
        holder.mBinding.setVideoFall(item);
        // A section with a null or empty list hides its whole root layout rather than showing a
        // title over an empty grid.
        if (item.getData() == null || item.getData().size() == 0) {
            holder.mBinding.rootLayout.setVisibility(View.GONE);
        } else {
            holder.mBinding.rootLayout.setVisibility(View.VISIBLE);
        }

        List<VInfo> vInfoList = new ArrayList<>();
        if (item.getData() != null) {
            vInfoList.addAll(item.getData());
        }

        holder.mBinding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("AspectClick", "seeMore");
                // Position -1 marks a title tap; the section index is the adapter position minus
                // one, so adapter position 3 reports section 2.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition() - 1, -1);
            }
        });

        // A new grid adapter is built on every convert, so a recycled row never keeps the previous
        // section's videos.
        VideoFallViewHolder.VideoGridAdapter videoGridAdapter = new VideoFallViewHolder.VideoGridAdapter(mContext, vInfoList);
        videoGridAdapter.setOnItemClickListener(new app.timeutil.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the same section index as the title click, plus the tapped grid position.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition() - 1, position);
            }
        });
        holder.mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        holder.mBinding.recyclerView.setAdapter(videoGridAdapter);

        holder.mBinding.executePendingBindings();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int listPosition, int position);
    }
}
