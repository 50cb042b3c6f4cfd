/*
 * Binds one reply in the detail view. The avatar, nickname and time take their size from the font
 * preference. The content line is built in a reused SpannableStringBuilder, with separate color
 * and size spans for the separator, target name and comment text, before the CommentsInfo is
 * handed to data binding. Taps on the avatar, nickname or content go to the click listener with
 * the adapter position. A long press on the content also passes the last touch Y recorded by the
 * touch listener.
 */
package com.norrenix.video.live.bbt_video.personal.article.adapter.viewholder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.widget.recyclerview.adapter.viewholder.RecycleViewHolder;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemDetailCommentReplyBinding;

import app.core.PreferenceHelper;
import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import app.timeutil.OnItemChildClickListener;
import app.timeutil.OnItemClickListener;

public class DetailCommentReplayViewHolder extends RecycleViewHolder<CommentsInfo> implements View.OnClickListener, View.OnLongClickListener {
    public ItemDetailCommentReplyBinding binding;
    private SpannableStringBuilder contentBuilder;
    private OnItemClickListener clickListener;
    private OnItemChildClickListener longClickListener;
    private int touchY;

    public DetailCommentReplayViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
        binding.avatarContainer.setOnClickListener(this);
        binding.nicknameText.setOnClickListener(this);
        binding.contentText.setOnClickListener(this);
        binding.contentText.setOnLongClickListener(this);
        binding.contentText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchY = (int) event.getY();
                return false;
            }
        });
        contentBuilder = new SpannableStringBuilder();
    }

    @Override
    public void Bind(@NonNull CommentsInfo commentsInfo) {
        float fontScale = PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext());
        FrameLayout.LayoutParams ivAvatarParams = (FrameLayout.LayoutParams) binding.avatarImage.getLayoutParams();
        // 28 dp is converted to pixels, scaled and truncated: 84 px at a scale of 1.2 gives 100.
        ivAvatarParams.width = (int) (DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 28) * fontScale);
        ivAvatarParams.height = (int) (DensityUtil.dp2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 28) * fontScale);
        binding.avatarImage.setLayoutParams(ivAvatarParams);
        // The same params object is set on both views, so they share one size.
        binding.avatarView.setLayoutParams(ivAvatarParams);
        binding.nicknameText.setTextSize(14 * fontScale);
        binding.timeText.setTextSize(10 * fontScale);
        // Only a rid of exactly "0" skips the separator and target name.
        if (!TextUtils.equals("0", commentsInfo.getRid())) {
            // reply separator string resource
            contentBuilder.append(BBT_Video_ApplicationWrapper.getApplicationContext().getResources().getString(2131821054));
            contentBuilder.setSpan(new ForegroundColorSpan(SkinColors.getColor(R.color.colorRegularText)), 0,  2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // AbsoluteSizeSpan's int size is in pixels, while setTextSize above takes sp.
            contentBuilder.setSpan(new AbsoluteSizeSpan((int) (12 * fontScale)), 0,  2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentBuilder.append(" ").append(commentsInfo.getTargetName());
            // Offsets 0–2 and 3 onward match the separator, the space and the target only for a
            // two-character separator; target "Bo" then fills indices 3 and 4.
            contentBuilder.setSpan(new ForegroundColorSpan(SkinColors.getColor(R.color.color_5178B9)), 3, contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentBuilder.setSpan(new AbsoluteSizeSpan((int) (14 * fontScale)), 3, contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentBuilder.append(": ");
        }
        contentBuilder.append(commentsInfo.getCommentContent());
        // The content span runs from the end minus the content length to the end: a prefix of 7
        // characters plus "hi" gives 7 to 9. getCommentContent must be non-null here.
        contentBuilder.setSpan(new ForegroundColorSpan(SkinColors.getColor(R.color.colorRegularText)), contentBuilder.length() - commentsInfo.getCommentContent().length(), contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentBuilder.setSpan(new AbsoluteSizeSpan((int) (14 * fontScale)), contentBuilder.length() - commentsInfo.getCommentContent().length(), contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.contentText.setText(contentBuilder);
        // Clears the reused builder so the next Bind starts from empty text.
        contentBuilder.clear();
        binding.setCommentsInfo(commentsInfo);
        // Applies the bound CommentsInfo to the layout now rather than on the next frame.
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
        // Consumes the long press so no click fires after it.
        return true;
    }
}
