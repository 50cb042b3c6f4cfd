/*
 * Renders the "see more" row under a comment's replies. Bind ignores the passed CommentsInfo and
 * fills the text from the reply nickname given at construction, sized by the stored font
 * preference. A tap on that text is reported to the listener with the holder's adapter position.
 */
package com.norrenix.video.live.bbt_video.personal.article.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemCommentSeeMoreBinding;

import app.core.PreferenceHelper;
import app.timeutil.OnItemClickListener;

public class CommentReplaySeeMoreViewHolder extends RecycleViewHolder<CommentsInfo> implements View.OnClickListener {
    public ItemCommentSeeMoreBinding binding;
    private Context context;
    /**
     * Fixed for the holder's lifetime, so every row this holder binds shows the same nickname.
     */
    private String replyNickName;
    private OnItemClickListener clickListener;

    public CommentReplaySeeMoreViewHolder(Context context, View itemView, OnItemClickListener clickListener, String replyNickName) {
        super(itemView);
        this.context = context;
        binding = DataBindingUtil.bind(itemView);
        binding.seeMoreText.setOnClickListener(this);
        this.clickListener = clickListener;
        this.replyNickName = replyNickName;
    }

    @Override
    public void Bind(@NonNull CommentsInfo o) {
        // string resource formatted with the reply nickname
        binding.seeMoreText.setText(context.getString(2131821331, replyNickName));
        // The base size of 14 sp is multiplied by the saved font scale, so a scale of 1.25 gives
        // 17.5 sp.
        binding.seeMoreText.setTextSize(PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext()) * 14);
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View view) {
        // The listener may be null, in which case taps are ignored.
        if (clickListener != null) {
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
