/*
 * Callbacks for the captcha dialog's left and right title icons.
 */
package com.norrenix.video.live.widget.dialog;

import android.view.View;

/**
 * Clicks of the swipe-captcha dialog's two title icons (dialog_swipe_captcha).
 */
public interface CaptchaHandler {
    void onLeftIconClick(View view);

    void onRightIconClick(View view);
}
