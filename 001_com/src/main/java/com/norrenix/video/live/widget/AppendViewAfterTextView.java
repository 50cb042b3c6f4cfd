/*
 * Shows text with a small icon-and-label view placed right after the end of its last line, both
 * overlaid in one FrameLayout. setText stores the text and registers a one-shot global layout
 * listener. Once the text is laid out, layoutSpecialView either moves the label through its
 * margins or, if the label would not fit on the last line, breaks the text before its last two
 * characters and goes round again through setText.
 */
package com.norrenix.video.live.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import app.timeutil.DensityUtil;

import app.skin2.SkinColors;

/**
 * 在单行/多行TextView末尾追加元素的布局
 *
 */

public class AppendViewAfterTextView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private TextView specialTextView;
    private AppCompatTextView contentTextView;
    private String text;
    /**
     * The same object is set on specialTextView, so changing its margins and setting it back
     * repositions the label.
     */
    private FrameLayout.LayoutParams specialLayoutParams;
    /**
     * Gap in pixels between the end of the text and the label: 5dp converted with the application
     * context's density.
     */
    private int spacing;

    public AppendViewAfterTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AppendViewAfterTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        spacing = DensityUtil.dpToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), 5);
        contentTextView = new AppCompatTextView(getContext());
        contentTextView.setTextSize(12f);
        setTextColor(SkinColors.getColor(R.color.colorDarkGray));

        Drawable drawable = SkinColors.getDrawable(R.drawable.icon_video_label);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        specialTextView = new TextView(getContext());
        specialTextView.setCompoundDrawables(drawable, null, null, null);
        specialTextView.setCompoundDrawablePadding(DensityUtil.dpToPx(BBT_Video_ApplicationWrapper.getApplicationContext(), 2));
        specialTextView.setTextSize(12f);
        specialTextView.setTextColor(SkinColors.getColor(R.color.colorDarkGray));

        specialLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        specialTextView.setLayoutParams(specialLayoutParams);

        LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(contentTextView, contentLayoutParams);

        addView(specialTextView);
    }

    private void layoutSpecialView() {
        Layout tempLayout = contentTextView.getLayout();
        // No layout exists before the text view has been measured, so there is nothing to position
        // against yet.
        if (tempLayout == null) {
            return;
        }
        int lineCount = tempLayout.getLineCount();
        int maxLine = lineCount - 1;
        float maxWidth = tempLayout.getLineWidth(maxLine);
        int maxLastLineIndex = tempLayout.getLineEnd(maxLine);
        float textEndX = maxWidth + specialTextView.getMeasuredWidth() + spacing;
        int mParentContentWidth = this.getWidth() - this.getPaddingRight() - this.getPaddingLeft();

        float diffWidth = textEndX - mParentContentWidth;

        // Moving the last two characters to a new line gives the label room; for example, "abcdef"
        // becomes "abcd\nef". Text of two characters or fewer is never split and falls through to
        // placement even when it overflows.
        if (diffWidth > 0 && text.length() > 2) {
            String start = String.valueOf(text.subSequence(0, text.length() - 2));
            String end = String.valueOf(text.subSequence(text.length() - 2, text.length()));
            text = start + "\n" + end;
            setText(text);
        } else {
            // Average line height: for example, 90px over 3 lines gives 30px.
            int maxLineHeight = contentTextView.getLayout().getHeight() / contentTextView.getLayout().getLineCount();
            int left = (int) contentTextView.getLayout().getSecondaryHorizontal(maxLastLineIndex);
            specialLayoutParams.leftMargin = left + spacing;

            // Centres the label on the last line. With layout height 90, bottom padding 0, line
            // height 30 and label height 20, the top margin is 90 - 0 - 15 - 10 = 65.
            specialLayoutParams.topMargin = (contentTextView.getLayout().getHeight() - contentTextView.getPaddingBottom() - maxLineHeight / 2 - specialTextView.getHeight() / 2);
            specialTextView.setLayoutParams(specialLayoutParams);
        }
    }

    @Override
    public void onGlobalLayout() {
        layoutSpecialView();
        // Removed after one pass so that later layouts do not keep repositioning the label.
        // setText adds it again for new text.
        contentTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void setSpecialViewText(String text) {
        specialTextView.setText(text);
    }

    public void setText(String text) {
        this.text = text;
        contentTextView.setText(text);
        contentTextView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setTextColor(int color) {
        contentTextView.setTextColor(color);
    }

}
