/*
 * Shows one reply as a single styled line, "nickname[ separator target]: content", with the names
 * colored from the skin color table and the text sized by the font preference. A touch listener
 * records where the finger lands so that a long press can pass that vertical offset, with the
 * adapter position, to the long-click listener. A plain tap goes to the click listener. Both
 * listeners are set after construction and may stay null.
 */
package com.norrenix.video.live.bbt_video.personal.article.adapter.viewholder;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemCommentReplyBinding;

import app.core.PreferenceHelper;
import app.skin2.SkinColors;
import app.timeutil.OnItemChildClickListener;
import app.timeutil.OnItemClickListener;

public class CommentReplayViewHolder extends RecycleViewHolder<CommentsInfo> implements View.OnClickListener, View.OnLongClickListener {
    public ItemCommentReplyBinding binding;
    private Context context;
    private OnItemClickListener clickListener;
    private OnItemChildClickListener longClickListener;
    private SpannableStringBuilder contentBuilder;
    /**
     * Y of the latest touch on replyText, in that view's coordinates; onLongClick reads it.
     */
    private int touchY;

    public CommentReplayViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        context = itemView.getContext();
        binding.replyText.setOnClickListener(this);
        binding.replyText.setOnLongClickListener(this);
        binding.replyText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchY = (int) event.getY();
                // Returning false leaves the event to the normal click and long-click handling.
                return false;
            }
        });
        contentBuilder = new SpannableStringBuilder();
    }

    @Override
    public void Bind(@NonNull CommentsInfo commentsInfo) {
        contentBuilder.append(commentsInfo.getNickName());
        // The exclusive end keeps later appends from extending this nickname span.
        contentBuilder.setSpan(new ForegroundColorSpan(SkinColors.getColor(R.color.color_5178B9)), 0, contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only a rid of exactly "0" skips the separator and target; null or any other value adds
        // them.
        if (!TextUtils.equals("0", commentsInfo.getRid())) {
            // reply separator string resource, followed by the target name
            contentBuilder.append(context.getResources().getString(2131821054)).append(commentsInfo.getTargetName());
            // The span starts two characters past the nickname, so it lines up with the target
            // name only when the separator is two characters long: nickname "Ann" puts the span at
            // index 5 onward.
            contentBuilder.setSpan(new ForegroundColorSpan(SkinColors.getColor(R.color.color_5178B9)), commentsInfo.getNickName().length() + 2, contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentBuilder.append(": ").append(commentsInfo.getCommentContent());
        binding.replyText.setText(contentBuilder);
        binding.replyText.setTextSize(PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext()) * 14);
        // The builder is reused across Bind calls; clearing its text here lets the next row start
        // empty instead of accumulating text.
        contentBuilder.clear();
        binding.executePendingBindings();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(OnItemChildClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != longClickListener) {
            longClickListener.onItemChildClick(v, getAdapterPosition(), touchY);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
