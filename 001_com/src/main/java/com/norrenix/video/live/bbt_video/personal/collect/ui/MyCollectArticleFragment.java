/*
 * Fills in CollectListFragment for articles: the article collect type, a CollectArticleAdapter,
 * the articles out of each page result, and a tap that opens ArticleDetailActivity with the whole
 * ArticleInfo passed as a Parcelable under "articleInfo".
 */
package com.norrenix.video.live.bbt_video.personal.collect.ui;

import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.collect.adapter.BaseCollectAdapter;
import com.norrenix.video.live.bbt_video.personal.collect.adapter.CollectArticleAdapter;
import com.norrenix.video.live.bbt_video.personal.collect.info.CollectType;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;

import java.util.List;

/**
 * Tab page listing the user's collected articles.
 */
public class MyCollectArticleFragment extends CollectListFragment<ArticleInfo> {

    @Override
    protected String getCollectType() {
        return CollectType.COLLECT_ARTICLE;
    }

    @Override
    protected String getItemName() {
        // The word filled into the empty page's text.
        return "文章";
    }

    @Override
    protected BaseCollectAdapter<ArticleInfo> createAdapter(List<ArticleInfo> items) {
        return new CollectArticleAdapter(getContext(), items);
    }

    @Override
    protected List<ArticleInfo> getItems(List<ArticleInfo> articles, List<VInfo> videos, List<GInfo> goods) {
        // Only a page's articles are kept; the video and goods lists are ignored.
        return articles;
    }

    @Override
    protected void openItem(ArticleInfo item) {
        launchActivity(ArticleDetailActivity.class, "articleInfo", item);
    }
}
