/*
 * Supplies the article rows of a collection list. It gives BaseCollectAdapter the row layout, the
 * article's tid as the row's collect id, and a binding that puts an ArticleInfo into the row.
 * MyCollectArticleFragment builds it over its own item list.
 */
package com.norrenix.video.live.bbt_video.personal.collect.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.databinding.ItemCollectArticleBinding;

import java.util.List;

/**
 * Collected articles.
 */
public class CollectArticleAdapter extends BaseCollectAdapter<ArticleInfo> {

    public CollectArticleAdapter(Context context, @NonNull List<ArticleInfo> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_collect_article;
    }

    @Override
    protected String getCollectId(ArticleInfo item) {
        // The tid is the collect id that the checked-row map holds and that the delete request
        // sends.
        return item.getTid();
    }

    @Override
    protected void bindItem(View itemView, ArticleInfo item) {
        ItemCollectArticleBinding binding = DataBindingUtil.bind(itemView);
        binding.setArticleInfo(item);
        // Applies the bound article at once rather than on the next frame, so a reused row shows
        // no stale data.
        binding.executePendingBindings();
    }
}
