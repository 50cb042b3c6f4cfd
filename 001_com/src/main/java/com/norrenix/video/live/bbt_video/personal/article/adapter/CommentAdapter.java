/*
 * Binds a list of comments to RecyclerView rows. Each row shows one comment and, when that comment
 * has replies, a nested list driven by a new CommentReplayAdapter. Row taps and content long
 * presses go to the adapter-level listeners, which are copied into each holder when it is created,
 * so they must be set before rows are built. Taps and long presses inside the nested list go to
 * ReplyActionListener, along with the tapped reply and the outer comment's adapter position.
 * releaseViewHolder detaches the listeners of the most recently created holder.
 */
package com.norrenix.video.live.bbt_video.personal.article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.PreferenceHelper;
import app.timeutil.OnItemChildClickListener;
import app.timeutil.OnItemClickListener;

import com.norrenix.video.live.widget.recyclerview.adapter.BaseRecycleViewAdapter;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemCommentBinding;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseRecycleViewAdapter<CommentsInfo, CommentAdapter.CommentViewHolder> {

    private Context context;
    private List<CommentsInfo> comments;
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemLongClickListener;

    /**
     * Holds only the holder returned by the latest onCreateViewHolder call; earlier holders are
     * not tracked, so releaseViewHolder reaches just this one.
     */
    private CommentViewHolder viewHolder;

    public CommentAdapter(Context context, @NonNull List<CommentsInfo> comments) {
        super(context, comments);
        this.context = context;
        this.comments = comments;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The adapter's current listeners are copied into the new holder here, so calling the
        // setters later affects only holders created after that call.
        viewHolder = new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
        viewHolder.setItemClickListener(itemClickListener);
        viewHolder.setItemLongClickListener(itemLongClickListener);
        return viewHolder;
    }


    /**
     * Clears the stored listeners and the view listeners of the tracked holder, and does nothing
     * when no holder has been created yet.
     */
    public void releaseViewHolder() {
        if (viewHolder != null) {
            viewHolder.setItemClickListener(null);
            viewHolder.setItemLongClickListener(null);
            viewHolder.clearListeners();
        }
    }


    public class CommentViewHolder extends RecycleViewHolder<CommentsInfo> implements View.OnClickListener, View.OnLongClickListener {

        public ItemCommentBinding binding;
        private CommentReplayAdapter replyAdapter;
        private OnItemClickListener itemClickListener;
        private OnItemChildClickListener itemLongClickListener;

        /**
         * Belongs to this holder and is cleared and refilled on each bind; the reply adapter
         * receives this same list, so the positions in reply callbacks index into it.
         */
        private List<CommentsInfo> replies = new ArrayList<>();
        /**
         * Y coordinate, in contentText's own coordinates, of the latest touch on the content; it
         * is reported as the third argument of a long press.
         */
        private int touchY;

        public CommentViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            binding.avatarContainer.setOnClickListener(this);
            binding.nicknameText.setOnClickListener(this);
            binding.contentText.setOnClickListener(this);
            binding.contentText.setOnLongClickListener(this);
            binding.contentText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the event unconsumed, so the click and long-click
                    // listeners on contentText still run. A long press is preceded by its down
                    // event, so touchY holds the point where the press began.
                    touchY = (int)event.getY();
                    return false;
                }
            });
            binding.replyButton.setOnClickListener(this);
        }

        private void updateTextSize() {
            // 获取字体缩放比例
            float scale = PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext());
            // setTextSize works in sp, so a font scale of 1.25 gives 1.25 * 16 = 20sp.
            binding.contentText.setTextSize(scale * 16.0F);
        }

        @Override
        public void Bind(@NonNull CommentsInfo dataBean) {
            // executePendingBindings applies the new comment at once rather than on the next
            // frame, so a recycled row does not briefly show the previous comment.
            binding.setCommentsInfo(dataBean);
            binding.executePendingBindings();

            // 调整字体大小
            updateTextSize();

            // A null or empty reply list hides the nested list; otherwise a new reply adapter and
            // layout manager are created on every bind.
            if (dataBean.getReplyComment() != null && dataBean.getReplyComment().size() != 0) {
                binding.replyRecyclerView.setVisibility(View.VISIBLE);

                replies.clear();
                replies.addAll(dataBean.getReplyComment());

                // The total count is read from comments at the current adapter position rather
                // than from dataBean. Mode 0 selects the compact layout, in which the first two
                // positions are replies and the third is the see-more row.
                replyAdapter = new CommentReplayAdapter(context, replies, comments.get(getAdapterPosition()).getReplyCommentTotalCount(), 0);
                replyAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // replyListener is read when the reply is tapped, so setting it after
                        // binding still takes effect.
                        if (replyListener != null) {
                            replyListener.onReplyClick(view, replies.get(position), getAdapterPosition());
                        }
                    }
                });

                replyAdapter.setOnItemLongClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(View view, int position, int childId) {
                        if (replyListener != null) {
                            // The childId reported by the reply row is passed on unchanged as the
                            // last argument.
                            replyListener.onReplyLongClick(view, replies.get(position), getAdapterPosition(), childId);
                        }
                    }
                });

                binding.replyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                binding.replyRecyclerView.setAdapter(replyAdapter);
            } else {
                binding.replyRecyclerView.setVisibility(View.GONE);
            }
        }

        public void clearListeners() {
            binding.avatarContainer.setOnClickListener(null);
            binding.nicknameText.setOnClickListener(null);
            binding.contentText.setOnClickListener(null);
            binding.contentText.setOnLongClickListener(null);
            binding.contentText.setOnTouchListener(null);
            binding.replyButton.setOnClickListener(null);
        }

        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setItemLongClickListener(OnItemChildClickListener itemLongClickListener) {
            this.itemLongClickListener = itemLongClickListener;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemChildClick(v, getAdapterPosition(), touchY);
            }
            // Returns true even when no listener is set, which consumes the long press so that no
            // click follows it.
            return true;
        }
    }

    private ReplyActionListener replyListener;
    public void setReplyListener(ReplyActionListener listener){
        this.replyListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemChildClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * In onReplyLongClick, the last parameter receives the childId reported by the nested list's
     * long-click callback.
     */
    public interface ReplyActionListener{
        void onReplyClick(View view,  CommentsInfo comment, int commentPosition);
        void onReplyLongClick(View view,  CommentsInfo comment, int commentPosition, int position);
    }
}
