/*
 * View holder for an article row with a picture, bound through data binding. Clicks on the root
 * layout go to the listener given at creation with the holder's adapter position, and each bind
 * scales the content text by the user's stored font scale.
 */
package com.norrenix.video.live.bbt_video.community.article.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemPicArticleBinding;

import app.timeutil.OnItemClickListener;

import app.core.PreferenceHelper;

/**
 * 配图文章的ViewHolder
 */

public class PicArticleViewHolder extends RecycleViewHolder<ArticleInfo> implements View.OnClickListener
{
    private ItemPicArticleBinding binding;
    private OnItemClickListener clickListener;

    public PicArticleViewHolder(View itemView, OnItemClickListener listener)
    {
        super(itemView);

        // Binds the existing inflated row view instead of inflating a new one.
        binding = DataBindingUtil.bind(itemView);

        binding.rootLayout.setOnClickListener(this);

        // 设置点击listener
        clickListener = listener;
    }

    /**
     * 根据字体缩放比例重新设置文字大小
     */
    private void applyTextSize()
    {
        Context context = BBT_Video_ApplicationWrapper.getApplicationContext();
        float scale = PreferenceHelper.getFontScale(context);

        // Base size 16 times the stored scale, in sp units; a scale of 1.25 gives 20sp.
        binding.contentView.setTextSize(16 * scale);
    }

    @Override
    public void Bind(@NonNull ArticleInfo data)
    {
        // Text size is set after the article is set, and pending bindings run at once so the row
        // shows the new data before it is drawn.
        binding.setArticle(data);
        applyTextSize();

        binding.executePendingBindings();
    }

    public void clearClickListener()
    {
        // Detaches the root click handler; the stored listener remains but is no longer reached.
        binding.rootLayout.setOnClickListener(null);
    }

    @Override
    public void onClick(View view)
    {
        // The position is passed as it is, and can be NO_POSITION (-1) when the holder is not
        // bound to an adapter item at that moment.
        if (clickListener != null)
            clickListener.onItemClick(view, getAdapterPosition());
    }
}
