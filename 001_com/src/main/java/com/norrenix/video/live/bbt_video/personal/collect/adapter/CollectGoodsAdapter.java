/*
 * Supplies the goods rows of a collection list: the row layout, the good's id as its collect id,
 * and a binding that also fills the row's flow layout with one small blue tag per keyword. Each
 * bind gives the flow layout a new TagAdapter over that good's keywords, so a reused row never
 * keeps the previous good's tags.
 */
package com.norrenix.video.live.bbt_video.personal.collect.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.flowlayout.FlowLayout;
import com.norrenix.video.flowlayout.TagAdapter;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.databinding.ItemCollectGoodBinding;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import app.skin2.SkinColors;

/**
 * Collected goods, each with its keywords as tags.
 */
public class CollectGoodsAdapter extends BaseCollectAdapter<GInfo> {

    public CollectGoodsAdapter(Context context, @NonNull List<GInfo> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_collect_good;
    }

    @Override
    protected String getCollectId(GInfo item) {
        return item.getId();
    }

    @Override
    protected void bindItem(View itemView, GInfo item) {
        ItemCollectGoodBinding binding = DataBindingUtil.bind(itemView);
        binding.setGoodInfo(item);
        // Keywords are URL-encoded like the search keywords.
        binding.tagLayout.setAdapter(new TagAdapter<String>(item.getKeyWords()) {
            @Override
            public View getView(FlowLayout parent, int position, String keyword) {
                // One plain TextView per keyword; the text size of 11 is in sp, and the padding of
                // 12 by 4 is in pixels.
                TextView tag = new TextView(parent.getContext());
                tag.setTextSize(11);
                tag.setTextColor(SkinColors.getColor(R.color.colorBlue));
                tag.setPadding(12, 4, 12, 4);
                try {
                    // Decoding turns "a%20b" or "a+b" into "a b". UTF-8 is always supported, but
                    // the checked exception must still be caught, and in that branch the raw
                    // keyword is shown.
                    tag.setText(URLDecoder.decode(keyword, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    tag.setText(keyword);
                }
                return tag;
            }
        });
        // Applies the bound good at once so a reused row shows no stale data.
        binding.executePendingBindings();
    }
}
