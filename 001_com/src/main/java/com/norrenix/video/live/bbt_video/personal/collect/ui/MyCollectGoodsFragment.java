/*
 * Fills in CollectListFragment for goods: the goods collect type, a CollectGoodsAdapter, the goods
 * out of each page result, and a tap that opens GoodsDetailActivity.
 */
package com.norrenix.video.live.bbt_video.personal.collect.ui;

import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.personal.collect.adapter.BaseCollectAdapter;
import com.norrenix.video.live.bbt_video.personal.collect.adapter.CollectGoodsAdapter;
import com.norrenix.video.live.bbt_video.personal.collect.info.CollectType;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.bbt_video.shop.ui.GoodsDetailActivity;

import java.util.List;

/**
 * Tab page listing the user's collected goods.
 */
public class MyCollectGoodsFragment extends CollectListFragment<GInfo> {

    @Override
    protected String getCollectType() {
        return CollectType.COLLECT_GOOD;
    }

    @Override
    protected String getItemName() {
        return "商品";
    }

    @Override
    protected BaseCollectAdapter<GInfo> createAdapter(List<GInfo> items) {
        return new CollectGoodsAdapter(getContext(), items);
    }

    @Override
    protected List<GInfo> getItems(List<ArticleInfo> articles, List<VInfo> videos, List<GInfo> goods) {
        // Only a page's goods are kept; the article and video lists are ignored.
        return goods;
    }

    @Override
    protected void openItem(GInfo item) {
        // Only the good's id is passed, under the key "id", not the whole GInfo.
        startActivityWithString(GoodsDetailActivity.class, "id", item.getId());
    }
}
