/*
 * Builds list rows for community articles, using a picture layout for articles with a non-empty
 * URL string and a text layout for the rest. Each new holder gets the click listener set at that
 * moment, and the adapter keeps the latest holder of each kind so releaseHolders can detach their
 * click handlers.
 */
package com.norrenix.video.live.bbt_video.community.article.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;

import java.util.List;

import app.timeutil.OnItemClickListener;
import app.timeutil.LogUtils;

/**
 * 社区文章的数据适配器
 */

public class CommunityArticleAdapter extends BaseRecycleViewAdapter<ArticleInfo, RecycleViewHolder<ArticleInfo>>
{
    /**
     * Only the most recently created holder of each kind is kept; earlier ones are overwritten.
     */
    private TextArticleViewHolder textHolder;
    private PicArticleViewHolder picHolder;

    private OnItemClickListener itemClickListener;

    public CommunityArticleAdapter(Context context, @NonNull List<ArticleInfo> models)
    {
        super(context, models);
    }

    public void releaseHolders()
    {
        if (textHolder != null)
            textHolder.clearClickListener();

        if (picHolder != null)
            picHolder.clearClickListener();

        textHolder = null;
        picHolder = null;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Type 1 is chosen only when getUrls() is non-null and non-empty; an empty string counts
        // as text-only.
        if (getItem(position).getUrls() != null && !TextUtils.isEmpty(getItem(position).getUrls()))
            return 1;

        // 默认为纯文本
        return 0;
    }

    /**
     * Holders copy the listener when they are created, so it must be set before the list creates
     * its rows to reach them.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.itemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecycleViewHolder<ArticleInfo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (viewType == 0) {
            //  纯文本的item
            return textHolder = new TextArticleViewHolder(
                                        LayoutInflater.from(parent.getContext())
                                                .inflate(R.layout.item_text_article, parent, false),
                                        itemClickListener
                                    );
        } else if (viewType == 1) {
            //  配图的item
            return picHolder = new PicArticleViewHolder(
                                        LayoutInflater.from(parent.getContext())
                                            .inflate(R.layout.item_pic_article, parent, false),
                                        itemClickListener
                                    );
        }

        // Any type other than 0 or 1 is logged and no holder is returned.
        LogUtils.d("PicArticleAdapter.java", 0, 10, "bbt_video_live",
                "viewType is not pure_text or text_pic , viewType is " + viewType);
        return null;
    }
}
