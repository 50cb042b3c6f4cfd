/*
 * Binds an ArticleInfo into a user article row through data binding and reports taps on the
 * article container to the click listener with the holder's adapter position.
 */
package com.norrenix.video.live.bbt_video.personal.article.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.databinding.ItemUserArticleBinding;

import app.timeutil.OnItemClickListener;

public class UserArticleViewHolder extends RecycleViewHolder<ArticleInfo> implements View.OnClickListener{
    private ItemUserArticleBinding binding;
    private OnItemClickListener clickListener;

    public UserArticleViewHolder(View itemView, OnItemClickListener clickListener) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        binding.articleContainer.setOnClickListener(this);
        this.clickListener = clickListener;
    }

    @Override
    public void Bind(@NonNull ArticleInfo articleInfo) {
        binding.setArticleInfo(articleInfo);
        // Flushes the binding immediately, so a recycled row does not show the previous item's
        // data until the next frame.
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is being
            // removed; the value is passed on as is.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
