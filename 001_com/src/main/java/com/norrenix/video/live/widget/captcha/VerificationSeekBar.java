/*
 * Slider for the swipe captcha; it adds nothing to AppCompatSeekBar, and the one-argument
 * constructor passes a null attribute set.
 */
package com.norrenix.video.live.widget.captcha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Slider of the swipe-captcha dialog (dialog_swipe_captcha).
 */
public class VerificationSeekBar extends AppCompatSeekBar {
    public VerificationSeekBar(Context context) {
        this(context, null);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
