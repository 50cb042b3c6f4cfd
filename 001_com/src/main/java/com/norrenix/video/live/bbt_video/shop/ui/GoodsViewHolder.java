/*
 * Binds one GInfo to a goods row. The data-binding object shows the item's fields, a fresh
 * TagAdapter turns its keywords into outlined chips in a flow layout, and a row click opens
 * GoodsDetailActivity with the item's id. GoodsAdapter creates the holder with the inflated row
 * and the context used for that click.
 */
package com.norrenix.video.live.bbt_video.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.flowlayout.FlowLayout;
import com.norrenix.video.flowlayout.TagAdapter;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemGoodsBinding;

import app.skin2.SkinColors;

import app.timeutil.DensityUtil;

public class GoodsViewHolder extends RecycleViewHolder<GInfo> {
    private ItemGoodsBinding binding;

    private Context context;

    public GoodsViewHolder(View ItemView, Context context) {
        super(ItemView);

        this.context = context;

        // Binds the item view once; every later Bind call reuses this binding for whichever item
        // the row shows.
        binding = DataBindingUtil.bind(ItemView);
    }

    @Override
    public void Bind(@NonNull GInfo info) {
        binding.setGoods(info);

        // A new adapter on each bind, so a recycled row shows this item's keywords, not the last
        // one's. The tags get a 0.5 dp outline instead of the filled chips used on the detail
        // page.
        TagAdapter tagAdapter = new TagAdapter<String>(info.getKeyWords()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(parent.getContext());
                tv.setTextColor(SkinColors.getColor(R.color.colorBlue));
                int r = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 16);
                float[] outerRadiis = new float[]{r, r, r, r, r, r, r, r};
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadii(outerRadiis);
                bg.setStroke(DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 0.5F), SkinColors.getColor(R.color.colorBlue));
                ViewCompat.setBackground(tv, bg);
                tv.setPadding(DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 6), DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 2.5f), DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 6), DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 2.5f));
                // Copies the flow layout's own params, then adds a 6 dp bottom margin and a 10 dp
                // left margin.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(parent.getLayoutParams());
                lp.bottomMargin = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 6);
                lp.leftMargin = DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 10);
                tv.setLayoutParams(lp);
                tv.setTextSize(11);
                tv.setText(s);
                tv.setLayoutParams(lp);
                return tv;
            }
        };

        binding.tagLayout.setAdapter(tagAdapter);

        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The key "id" matches what GoodsDetailActivity.onCreate reads.
                intent.putExtra("id", info.getId());
                context.startActivity(intent);
            }
        });

        // Applies the bindings now rather than on the next frame, so a recycled row does not
        // briefly show the old item.
        binding.executePendingBindings();
    }
}
