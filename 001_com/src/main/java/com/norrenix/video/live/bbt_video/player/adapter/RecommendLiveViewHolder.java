/*
 * Binds one VInfo to a recommended-live row through data binding, gives the title and root views
 * rounded-corner backgrounds, and forwards clicks on the cover image to the listener supplied by
 * the adapter. Both drawables are built once per holder in the constructor and reused on every
 * Bind.
 */
package com.norrenix.video.live.bbt_video.player.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import app.timeutil.DensityUtil;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import app.timeutil.OnItemClickListener;
import com.norrenix.video.live.databinding.ItemRecommendLiveBinding;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import app.skin2.SkinColors;

public class RecommendLiveViewHolder extends RecycleViewHolder<VInfo> implements View.OnClickListener {

    private ItemRecommendLiveBinding binding;
    private OnItemClickListener listener;
    private GradientDrawable blueBackground;
    private GradientDrawable grayBackground;
    private int radius;

    public RecommendLiveViewHolder(View view, Context c,
                                   OnItemClickListener itemClickListener) {
        super(view);
        binding = DataBindingUtil.bind(view);
        this.listener = itemClickListener;

        blueBackground = new GradientDrawable();
        grayBackground = new GradientDrawable();
        blueBackground.setColor(SkinColors.getColor(R.color.colorBlue));
        grayBackground.setColor(SkinColors.getColor(R.color.gray_translucent));

        // 2 dp converted to pixels for this device, e.g. 6 px at a density of 3.
        radius = DensityUtil.dp2px(c, 2.0f);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so the blue shape is rounded only on its right side.
        blueBackground.setCornerRadii(new float[]{
                0, 0, radius, radius, radius, radius, 0, 0
        });
        // Square top corners and both bottom corners rounded by 24 raw pixels, not converted from
        // dp.
        grayBackground.setCornerRadii(new float[]{
                0, 0, 0, 0, 24, 24, 24, 24
        });
        binding.coverImage.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // getAdapterPosition can be NO_POSITION (-1) while the item is being removed or rebound;
        // that value is passed on unchanged.
        if (listener != null)
            listener.onItemClick(v, getAdapterPosition());
    }

    @Override
    public void Bind(@NonNull VInfo data) {

        binding.setVideoInfo(data);
        ViewCompat.setBackground(binding.titleText, blueBackground);
        ViewCompat.setBackground(binding.rootLayout, grayBackground);

        // Applies the new VInfo at once instead of on the next frame, so a recycled row does not
        // briefly show the previous item.
        binding.executePendingBindings();
    }
}
