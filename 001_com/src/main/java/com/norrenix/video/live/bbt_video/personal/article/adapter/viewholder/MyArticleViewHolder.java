/*
 * Binds an ArticleInfo into an article row, and a tap on the header reports the adapter position.
 * Each Bind switches the comment container's BELOW anchor between content_container and the anchor
 * the layout originally declared.
 */
package com.norrenix.video.live.bbt_video.personal.article.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.databinding.ItemMyArticleBinding;

import app.timeutil.OnItemClickListener;

public class MyArticleViewHolder extends RecycleViewHolder<ArticleInfo> implements View.OnClickListener {
    private ItemMyArticleBinding binding;
    private OnItemClickListener clickListener;
    private int defaultBelowRule;

    public MyArticleViewHolder(View itemView, OnItemClickListener clickListener) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        // Read once, before any Bind changes it; this is the layout's own BELOW anchor id,
        // restored later for items that have urls.
        defaultBelowRule = ((RelativeLayout.LayoutParams) binding.commentContainer.getLayoutParams()).getRules()[RelativeLayout.BELOW];
        binding.headerContainer.setOnClickListener(this);
        this.clickListener = clickListener;
    }

    @Override
    public void Bind(@NonNull ArticleInfo articleInfo) {
        binding.setArticle(articleInfo);
        // isEmpty is true for null or "". The else branch is needed because a recycled holder
        // would otherwise keep the content_container anchor from a previous item.
        if (TextUtils.isEmpty(articleInfo.getUrls())) {
            ((RelativeLayout.LayoutParams) binding.commentContainer.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.content_container);
        } else {
            ((RelativeLayout.LayoutParams) binding.commentContainer.getLayoutParams()).addRule(RelativeLayout.BELOW, defaultBelowRule);
        }
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
