/*
 * Builds article rows whose holder kind is fixed by articleType when the adapter is constructed.
 * Type 1 creates a MyArticleViewHolder and type 2 a UserArticleViewHolder, each inflated from its
 * own layout and given the click listener. The viewType argument is not consulted, so every row of
 * one adapter uses the same holder kind.
 */
package com.norrenix.video.live.bbt_video.personal.article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.timeutil.LogUtils;
import app.timeutil.OnItemClickListener;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.personal.article.adapter.viewholder.MyArticleViewHolder;
import com.norrenix.video.live.bbt_video.personal.article.adapter.viewholder.UserArticleViewHolder;

import java.util.List;

public class UserArticleAdapter extends BaseRecycleViewAdapter<ArticleInfo, RecycleViewHolder<ArticleInfo>> {

    private int articleType;
    /**
     * Handed to each holder when it is created, so it must be set before the rows are built.
     */
    private OnItemClickListener itemClickListener;

    public UserArticleAdapter(Context context, @NonNull List<ArticleInfo> data, int articleType) {
        super(context, data);
        this.articleType = articleType;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<ArticleInfo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (articleType == 1) {
            return new MyArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_article, parent, false), itemClickListener);
        } else if (articleType == 2) {
            return new UserArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_article, parent, false), itemClickListener);
        }
        // Any articleType other than 1 or 2 logs its value and returns null, so no holder is
        // created for that row.
        LogUtils.log("UserArticleAdapter.java", 0, 10, "sample_app", "type is not my_article or user_article , type is " + articleType);
        return null;
    }

}
