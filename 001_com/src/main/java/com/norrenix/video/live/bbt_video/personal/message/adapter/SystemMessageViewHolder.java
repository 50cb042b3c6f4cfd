/*
 * Renders a system notice row and opens the item a report notice points to. Bind hands the Message
 * to the data-bound layout and wires the operate button, while the row itself is wired once in the
 * constructor. onClick tells the two apart by view id. The operate button picks a screen by
 * comparing operateMessageStr with four fixed labels and passes getMessageId as that screen's id.
 * Any other tap goes to the OnItemClickListener with the adapter position.
 */
package com.norrenix.video.live.bbt_video.personal.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.community.article.ui.ArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.article.ui.CommentDetailActivity;
import com.norrenix.video.live.bbt_video.personal.message.info.Message;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity;
import com.norrenix.video.live.databinding.ItemSystemMessageBinding;

import app.timeutil.OnItemClickListener;

public class SystemMessageViewHolder extends RecycleViewHolder<Message> implements View.OnClickListener {
    /**
     * MessageAdapter passes the parent view's context here; onClick starts the target screen with
     * it.
     */
    private Context context;
    private OnItemClickListener listener;
    private ItemSystemMessageBinding binding;
    public SystemMessageViewHolder(Context context , View itemView , OnItemClickListener onItemClickListener) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        this.context = context;
        binding.itemLayout.setOnClickListener(this);
        listener = onItemClickListener;
    }

    @Override
    public void Bind(@NonNull Message data) {
        binding.setMessage(data);
        // The message lives only in the binding, and onClick reads it back with getMessage instead
        // of keeping its own field.
        binding.operateButton.setOnClickListener(this);
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View view) {
        // Only the operate button opens a screen; the row layout, wired in the constructor, falls
        // through to the listener.
        if (view.getId() == R.id.operate_button) {
            Message message = binding.getMessage();
            Intent intent = new Intent();
            // Each label maps to one screen and one place for the id: ArticleInfo.tid, VInfo.vid,
            // CommentsInfo.id or the uid extra. The comparison is an exact string match.
            if (message.operateMessageStr().equals("查看举报的文章")) {
                intent.setClass(context, ArticleDetailActivity.class);
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setTid(message.getMessageId());
                intent.putExtra("articleInfo" , articleInfo);
            } else if (message.operateMessageStr().equals("查看举报的视频")) {
                VInfo vInfo = new VInfo();
                vInfo.setVid(message.getMessageId());
                intent.setClass(context, PlayVideoActivity.class);
                intent.putExtra("vInfo" , vInfo);
            } else if (message.operateMessageStr().equals("查看举报的评论")) {
                CommentsInfo commentsInfo = new CommentsInfo();
                commentsInfo.setId(message.getMessageId());
                intent.putExtra("comment" , commentsInfo);
                intent.putExtra("to_comment" , false);
                intent.putExtra("can_comment" , false);// 消息中心跳转到该页面不能回复
                // The video comment report types mark the reported comment as a video comment; all
                // others as an article comment.
                int type = message.getMessageType();
                if (type == Message.TYPE_REPORT_VIDEO_COMMENT_FAIL ||
                    type == Message.TYPE_REPORT_VIDEO_COMMENT_SUCCESS ||
                    type == Message.TYPE_BE_REPORT_VIDEO_COMMENT_SUCCESS ||
                    type == Message.TYPE_REPORT_VIDEO_COMMENT_FEEDBACK ||
                    type == Message.TYPE_REPORT_COMMENT_VIDEO_COMMENT_FAIL ||
                    type == Message.TYPE_REPORT_COMMENT_VIDEO_COMMENT_SUCCESS ||
                    type == Message.TYPE_BE_REPORT_COMMENT_VIDEO_COMMENT_SUCCESS ||
                    type == Message.TYPE_REPORT_COMMENT_VIDEO_COMMENT_FEEDBACK) {
                    intent.putExtra("is_video_comment" , true);
                } else {
                    intent.putExtra("is_video_comment" , false);
                }
                // For the comment branch the class is set after the extras; on an Intent the order
                // of these calls does not matter.
                intent.setClass(context, CommentDetailActivity.class);
            } else if (message.operateMessageStr().equals("查看举报的用户")) {
                intent.setClass(context, UserInformationActivity.class);
                intent.putExtra("uid" , message.getMessageId());
            }
            context.startActivity(intent);
        } else {
            if (null != listener){
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or rebound.
                listener.onItemClick(view , getAdapterPosition());
            }
        }
    }
}
