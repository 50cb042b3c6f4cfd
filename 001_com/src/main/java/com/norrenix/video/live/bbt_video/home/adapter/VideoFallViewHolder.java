/*
 * Holds the binding for one section row and supplies the nested grid adapter that shows the
 * section's videos. The grid adapter inflates item_video_grid cells and binds a VInfo into each.
 * It reports a tap on a cell's root layout through a two-argument listener with the cell's adapter
 * position, and the outer adapter wraps that listener to add the section index.
 */
package com.norrenix.video.live.bbt_video.home.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import app.timeutil.OnItemClickListener;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.databinding.ItemVideoFallBinding;
import com.norrenix.video.live.databinding.ItemVideoGridBinding;
import com.norrenix.video.live.widget.recyclerview.header.HeaderAndFooterViewHolder;

import java.util.List;

public class VideoFallViewHolder extends HeaderAndFooterViewHolder {

    /**
     * Package-visible so the outer adapter can reach the section's views directly during convert.
     */
    ItemVideoFallBinding mBinding;

    public VideoFallViewHolder(View itemView) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
    }

    static class VideoGridAdapter extends BaseRecycleViewAdapter<VInfo, RecycleViewHolder<VInfo>> {
        private int hotRadius;
        private GradientDrawable hotDrawable, grayDrawable;
        private Context mContext;

        public VideoGridAdapter(Context context, List<VInfo> data) {
            super(context, data);
            mContext = context;

            // Two rounded backgrounds are prepared once per grid adapter, with colors taken from
            // the current skin palette.
            hotDrawable = new GradientDrawable();
            grayDrawable = new GradientDrawable();
            hotDrawable.setColor(SkinColors.getColor(R.color.colorBlue));
            grayDrawable.setColor(SkinColors.getColor(R.color.gray_translucent));

            hotRadius = DensityUtil.dp2px(mContext, 2.0F);
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // this rounds only the two right-hand corners, by 2dp converted to pixels.
            float[] hotRound = new float[]{0, 0, hotRadius, hotRadius, hotRadius, hotRadius, 0, 0};
            hotDrawable.setCornerRadii(hotRound);

            // Same order: the top corners stay square and both bottom corners get a radius of 21
            // pixels, applied without density conversion.
            final float[] grayAngle = new float[]{0, 0, 0, 0, 21, 21, 21, 21};
            grayDrawable.setCornerRadii(grayAngle);

        }

        @NonNull
        @Override
        public RecycleViewHolder<VInfo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View dataView = LayoutInflater.from(parent.getContext()).inflate(com.norrenix.video.live.R.layout.item_video_grid, parent, false);
            return new VideoGridViewHolder(mContext, dataView);
        }

        /**
         * Read when a cell is tapped, not when it is bound, so a listener set after cells exist
         * still receives their clicks.
         */
        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public class VideoGridViewHolder extends RecycleViewHolder<VInfo> {
            private ItemVideoGridBinding mBinding;

            public VideoGridViewHolder(Context context, View dataView) {
                super(dataView);
                mBinding = DataBindingUtil.bind(dataView);
            }

            @Override
            public void Bind(@NonNull VInfo item) {
                mBinding.setVideoInfo(item);
                // Each bind installs a new listener; the position is read at tap time, so it
                // follows moves made after binding.
                mBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(view, VideoGridViewHolder.this.getAdapterPosition());
                    }
                });

                mBinding.executePendingBindings();
            }
        }
    }
}
