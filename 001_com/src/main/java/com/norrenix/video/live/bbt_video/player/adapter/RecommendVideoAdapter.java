/*
 * Adapts a list of VInfo items to a RecyclerView, inflating item_recommend_video and filling each
 * row through data binding. Each holder builds two rounded-corner backgrounds and sends taps on
 * the item layout to the adapter's listener, together with the row's adapter position. The adapter
 * remembers only the most recently created holder, and releaseHolder detaches that holder's click
 * listener and drops the reference.
 */
package com.norrenix.video.live.bbt_video.player.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import app.timeutil.OnItemClickListener;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemRecommendVideoBinding;

import java.util.List;

public class RecommendVideoAdapter extends BaseRecycleViewAdapter<VInfo, RecycleViewHolder<VInfo>> {

    private OnItemClickListener itemClickListener;
    /**
     * Overwritten in every onCreateViewHolder call, so it always points at the newest holder only.
     */
    private VideoViewHolder currentHolder;


    public RecommendVideoAdapter(Context context, @NonNull List<VInfo> dataList) {
        super(context, dataList);
    }

    public void releaseHolder(){
        if(currentHolder != null){
            // Only the tracked holder loses its listener; holders created earlier keep theirs.
            currentHolder.clearClickListener();
        }
        currentHolder = null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<VInfo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(com.norrenix.video.live.R.layout.item_recommend_video, parent, false);
        currentHolder = new VideoViewHolder(itemView);
        return currentHolder;
    }

    class VideoViewHolder extends RecycleViewHolder<VInfo> {
        private ItemRecommendVideoBinding binding;

        public VideoViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            GradientDrawable rectShape = new GradientDrawable();
            GradientDrawable rectShape1 = new GradientDrawable();
            rectShape.setColor(SkinColors.getColor(R.color.colorBlue));
            rectShape1.setColor(SkinColors.getColor(R.color.gray_translucent));
            int radius = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 2f);
            // The array holds x and y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the right corners get the 2dp radius.
            float[] outerR = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
            // These 24 values are raw pixels rather than dp-converted, and they round only the
            // bottom corners.
            float[] innerR = new float[]{0, 0, 0, 0, 24, 24, 24, 24};
            rectShape.setCornerRadii(outerR);
            rectShape1.setCornerRadii(innerR);

            ViewCompat.setBackground(binding.videoPlaying, rectShape);
            ViewCompat.setBackground(binding.recommendVideoLayout, rectShape1);
            // Field initializers run right after super(itemView), so clickListener is already
            // non-null at this point.
            binding.clItemLayout.setOnClickListener(clickListener);
        }
        View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the holders were created is
                // still used. getAdapterPosition can be -1 if the row was removed.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, getAdapterPosition());
            }
        };
        public void clearClickListener(){
            binding.clItemLayout.setOnClickListener(null);
        }
        @Override
        public void Bind(@NonNull VInfo vInfo) {
            binding.setVideo(vInfo);
            // Applies the new values immediately, so a recycled row shows its new video before the
            // next draw.
            binding.executePendingBindings();
        }
    }

}
