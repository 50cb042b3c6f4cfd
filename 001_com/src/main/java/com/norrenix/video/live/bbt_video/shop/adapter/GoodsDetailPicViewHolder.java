/*
 * Binds one product-detail picture to a recycled row. The image is loaded from the bean's URL and
 * sized to the full screen width at the picture's own aspect ratio. Clicks on the image are passed
 * to the adapter's listener together with the row's position.
 */
package com.norrenix.video.live.bbt_video.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.shop.info.GDetail;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemGoodsDetailPicBinding;

import app.core.PreferenceHelper;
import app.timeutil.DensityUtil;
import app.timeutil.OnItemClickListener;

public class GoodsDetailPicViewHolder extends RecycleViewHolder<GDetail.DetailUrlsBean> implements View.OnClickListener {
    private ItemGoodsDetailPicBinding binding;

    private OnItemClickListener listener;

    public GoodsDetailPicViewHolder(final View itemView, Context context, OnItemClickListener listener) {
        super(itemView);
        // The binding is created once per holder and reused each time Bind attaches a new bean to
        // this recycled view.
        binding = DataBindingUtil.bind(itemView);
        this.listener = listener;
    }


    @Override
    public void Bind(@NonNull GDetail.DetailUrlsBean vm) {
        // The second argument re-reads the network-picture preference on every bind, so a changed
        // setting applies to rows as they are rebound.
        binding.detailImage.loadUrl(vm.getUrl(), PreferenceHelper.isNetPicShow(BBT_Video_ApplicationWrapper.getApplicationContext()));
        // Scale the image height to the screen width while keeping its aspect ratio
        int height = vm.getWidth() > 0 && vm.getHeight() > 0
                ? (int) ((DensityUtil.getScreenWidth() / (float) vm.getWidth()) * vm.getHeight())
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        // With a 1080-wide screen and a 750 by 1500 picture, height is (1080 / 750) * 1500 = 2160.
        // If either stored dimension is zero or negative, WRAP_CONTENT is used instead and the
        // picture's size is ignored.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        binding.detailImage.setLayoutParams(layoutParams);
        binding.detailImage.setOnClickListener(this);
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // getAdapterPosition is read at click time, so the index follows items that have
            // shifted since binding, but it can be RecyclerView.NO_POSITION (-1) while the adapter
            // is updating. The view passed on is the image, not the whole row.
            listener.onItemClick(view, getAdapterPosition());
        }
    }
}
