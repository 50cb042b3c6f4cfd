/*
 * Image view for the swipe-captcha picture; it adds no behavior beyond AppCompatImageView, and
 * both constructors pass through to it.
 */
package com.norrenix.video.live.widget.captcha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture of the swipe-captcha dialog (dialog_swipe_captcha).
 */
public class SwipeCaptchaView extends AppCompatImageView {
    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
