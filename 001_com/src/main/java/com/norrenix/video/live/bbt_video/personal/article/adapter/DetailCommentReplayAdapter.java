/*
 * Renders each reply in the detail reply list as a single styled text. When the reply targets
 * another user, the text starts with a reply label and the target's name, and tapping the name
 * opens that user's profile. The comment content follows. Every size follows the stored font
 * scale. Row clicks and content long presses go to the two adapter listeners; holders read them
 * when the event happens, so they may be set at any time.
 */
package com.norrenix.video.live.bbt_video.personal.article.adapter;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.core.PreferenceHelper;
import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import app.timeutil.OnItemChildClickListener;
import app.timeutil.OnItemClickListener;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ItemDetailCommentReplyBinding;
import com.norrenix.video.live.widget.recyclerview.header.HeaderAndFooterAdapter;
import com.norrenix.video.live.widget.recyclerview.header.HeaderAndFooterViewHolder;

import java.util.List;

import movement.ClickableMovementMethod;

public class DetailCommentReplayAdapter extends HeaderAndFooterAdapter<CommentsInfo, DetailCommentReplayAdapter.DetailCommentReplayViewHolder> {

    /**
     * Replaced by a new builder on each convert call, so rows never share spans.
     */
    private SpannableStringBuilder stringBuilder;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemLongClickListener;

    public DetailCommentReplayAdapter(List<CommentsInfo> data) {
        super(R.layout.item_detail_comment_reply, data);
    }

    /**
     * 设置文字大小
     */
    private void initSize(DetailCommentReplayViewHolder holder) {
        // 获取字体缩放比例
        float scale = PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext());
        // Applies the same 16-unit base used for the content spans, multiplied by the stored font
        // scale.
        holder.mBinding.contentText.setTextSize(scale * 16.0F);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemChildClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    protected void convert(@NonNull DetailCommentReplayViewHolder holder, CommentsInfo item) {
        stringBuilder = new SpannableStringBuilder();
        float scale = PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext());
        // TextUtils.equals treats null as different from "0", so a null rid also gets the prefix;
        // only an rid of exactly "0" shows the plain content.
        if (!TextUtils.equals("0", item.getRid())) {
            stringBuilder.append(BBT_Video_ApplicationWrapper.getApplicationContext().getResources().getString(R.string.reply));
            // The fixed indices require the reply string to be two characters long: it then fills
            // 0 to 2, the appended space sits at 2, and the target name starts at 3.
            stringBuilder.setSpan(new ForegroundColorSpan(SkinColors.getColor(R.color.colorRegularText)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The scaled size is truncated to whole dp before conversion to pixels; with scale
            // 1.2, 14 * 1.2 = 16.8 becomes 16dp.
            stringBuilder.setSpan(new AbsoluteSizeSpan((DensityUtil.dpToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), (int)(14* scale)))), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            stringBuilder.append(" ").append(item.getTargetName());

            // The span ends at the current length, before ": " is appended, so the size and click
            // spans cover only the target name.
            stringBuilder.setSpan(new AbsoluteSizeSpan((DensityUtil.dpToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), (int)(16* scale)))), 3, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(mContext, UserInformationActivity.class);
                    // The position is read when the name is tapped, not at bind time, and the
                    // index is that adapter position minus one.
                    intent.putExtra("uid", mData.get(holder.getAdapterPosition() - 1).getTargetUid());
                    mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(SkinColors.getColor(R.color.color_5178B9));
                    ds.setUnderlineText(false);
                }
            }, 3, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Appended after the clickable span is set, so the colon and space fall outside it and
            // cannot be tapped.
            stringBuilder.append(": ");
        }
        stringBuilder.append(item.getCommentContent());
        // The start index, length minus content length, marks where the content begins whether or
        // not a prefix was added; an 8-character prefix plus 5-character content gives the range 8
        // to 13.
        stringBuilder.setSpan(new ForegroundColorSpan(SkinColors.getColor(R.color.colorRegularText)),
                stringBuilder.length() - item.getCommentContent().length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new AbsoluteSizeSpan((DensityUtil.dpToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), (int)(16* scale)))),
                stringBuilder.length() - item.getCommentContent().length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mBinding.contentText.setText(stringBuilder);
        // The movement method is attached so that touches on the text can reach the name's
        // ClickableSpan.
        holder.mBinding.contentText.setMovementMethod(ClickableMovementMethod.getInstance());
        // A transparent highlight keeps the name from showing a colored block while it is pressed.
        holder.mBinding.contentText.setHighlightColor(SkinColors.getColor(android.R.color.transparent));

        // The binding is updated after the styled text is set, and executePendingBindings applies
        // it immediately for this row.
        holder.mBinding.setCommentsInfo(item);
        holder.mBinding.executePendingBindings();
    }

    public class DetailCommentReplayViewHolder extends HeaderAndFooterViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ItemDetailCommentReplyBinding mBinding;
        /**
         * Y coordinate of the latest touch on the content, passed as the third argument when the
         * content is long-pressed.
         */
        int touchY;

        public DetailCommentReplayViewHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
            mBinding.avatarContainer.setOnClickListener(this);
            mBinding.nicknameText.setOnClickListener(this);
            mBinding.contentText.setOnClickListener(this);
            mBinding.contentText.setOnLongClickListener(this);
            mBinding.contentText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    touchY = (int) event.getY();
                    // Returning false lets the click and long-click listeners on contentText still
                    // receive the gesture.
                    return false;
                }
            });
        }

        @Override
        public void onClick(View v) {
            // The adapter's listener field is read at click time, so a listener set after the
            // holder was created is still used.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemChildClick(v, getAdapterPosition(), touchY);
            }
            // Consumes the long press even when no listener is set, so no click follows it.
            return true;
        }

    }
}
