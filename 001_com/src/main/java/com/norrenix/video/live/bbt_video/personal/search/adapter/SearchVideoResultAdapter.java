/*
 * Adapter that shows VInfo search results in a RecyclerView list. onCreateViewHolder inflates the
 * item layout and wraps it in a VideoResultViewHolder. That holder binds the views with data
 * binding, gives the duration label a rounded translucent background, and passes taps on the item
 * layout to the adapter's OnItemClickListener with the row's adapter position. The adapter
 * remembers only the holder it created last, and clearViewHolder removes the click listener from
 * that one holder.
 */
package com.norrenix.video.live.bbt_video.personal.search.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemSearchVideoBinding;

import java.util.List;

import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import app.timeutil.OnItemClickListener;

public class SearchVideoResultAdapter extends BaseRecycleViewAdapter<VInfo, RecycleViewHolder<VInfo>> {


    private OnItemClickListener onItemClickListener;

    /**
     * Overwritten on every onCreateViewHolder call, so it points at the most recently created
     * holder, not at every holder in the list.
     */
    private VideoResultViewHolder viewHolder;

    public SearchVideoResultAdapter(Context context, @NonNull List<VInfo> datas) {
        super(context, datas);
    }

    /**
     * 通知当前ViewHolder清除点击监听
     */
    public void clearViewHolder() {
        // Null when no holder has been created yet or after an earlier clear; the field is reset
        // in both cases.
        if (viewHolder != null) {
            viewHolder.clearClickListener();
        }
        viewHolder = null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<VInfo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(com.norrenix.video.live.R.layout.item_search_video, parent, false);
        viewHolder = new VideoResultViewHolder(itemView);
        return viewHolder;
    }

    /**
     * 视频搜索结果
     */
    class VideoResultViewHolder extends RecycleViewHolder<VInfo> {

        private ItemSearchVideoBinding binding;

        public VideoResultViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // clickListener is an instance field initializer, which Java runs before this
            // constructor body, so it is already set at this point.
            binding.itemLayout.setOnClickListener(clickListener);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(SkinColors.getColor(R.color.gray_translucent));
            float radius = DensityUtil.dp2px(
                    BBT_Video_ApplicationWrapper.getApplicationContext(), 3f);
            // The eight values are the x and y radius for each of the four corners, each 3dp
            // converted to pixels.
            gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius,
                    radius, radius});
            ViewCompat.setBackground(binding.durationLabel, gradientDrawable);
        }

        /**
         * 清除监听
         */
        public void clearClickListener() {
            binding.itemLayout.setOnClickListener(null);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set or cleared after the holder was built
                // still takes effect.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        };

        @Override
        public void Bind(@NonNull VInfo data) {
            binding.setVInfo(data);
            // Applies the new VInfo to the views now rather than on the next frame, so a recycled
            // row does not briefly show the previous item.
            binding.executePendingBindings();
        }
    }
}
