/*
 * Supplies the rows of a comment's nested reply list, picking one of four holder kinds from
 * replyMode and row position. In mode 0, the position decides between reply rows, one see-more row
 * that receives the total reply count, and empty rows. Any other mode makes every row a detail
 * reply row. The click listeners reach holders only when the holders are created, so they must be
 * set before then.
 */
package com.norrenix.video.live.bbt_video.personal.article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.timeutil.OnItemChildClickListener;
import app.timeutil.OnItemClickListener;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.article.adapter.viewholder.CommentReplaySeeMoreViewHolder;
import com.norrenix.video.live.bbt_video.personal.article.adapter.viewholder.CommentReplayViewHolder;
import com.norrenix.video.live.bbt_video.personal.article.adapter.viewholder.DetailCommentReplayViewHolder;
import com.norrenix.video.live.bbt_video.personal.article.adapter.viewholder.EmptyContentViewHolder;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;

import java.util.List;

public class CommentReplayAdapter extends BaseRecycleViewAdapter<CommentsInfo, RecycleViewHolder<CommentsInfo>> {

    private List<CommentsInfo> replies;

    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemLongClickListener;

    /**
     * Passed unchanged to the see-more row, which is the only place this adapter uses it.
     */
    private String replyTotalCount;
    private int replyMode;

    public CommentReplayAdapter(Context context, @NonNull List<CommentsInfo> replies, String replyTotalCount, int replyMode) {
        super(context, replies);

        this.replies = replies;
        this.replyTotalCount = replyTotalCount;
        this.replyMode = replyMode;

    }

    /**
     * Worked example for mode 0: positions 0 and 1 give type 0, position 2 gives type 1, and
     * position 5 gives type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (replyMode == 0) {
            if (position == 0) return 0;
            else if (position == 1) return 0;
            else if (position == 2) return 1;
            else return 2;
        } else {
            return 3;
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemChildClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public RecycleViewHolder<CommentsInfo> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with a null root, so the inflater supplies no parent layout params;
        // RecyclerView assigns its layout manager's defaults when it attaches the view.
        if (viewType == 1) {
            // The see-more row receives the item click listener and the total count, but no
            // long-click listener.
            return new CommentReplaySeeMoreViewHolder(parent.getContext(),
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_see_more, null),
                    itemClickListener, replyTotalCount);
        } else if (viewType == 0) {
            CommentReplayViewHolder viewHolder = new CommentReplayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_reply, null));
            viewHolder.setClickListener(itemClickListener);
            viewHolder.setLongClickListener(itemLongClickListener);
            return viewHolder;
        } else if (viewType == 3) {
            DetailCommentReplayViewHolder viewHolder = new DetailCommentReplayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_comment_reply, null));
            viewHolder.setClickListener(itemClickListener);
            viewHolder.setLongClickListener(itemLongClickListener);
            return viewHolder;
        } else {
            return new EmptyContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_content, null));
        }
    }

}
