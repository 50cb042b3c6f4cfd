/*
 * Declares the views and handler that a swipe-captcha dialog binding exposes. Two title icons, a
 * hint text, the captcha view and its seek bar are public fields, and a bindable CaptchaHandler is
 * set by the subclass.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.widget.captcha.SwipeCaptchaView;
import com.norrenix.video.live.widget.captcha.VerificationSeekBar;
import com.norrenix.video.live.widget.dialog.CaptchaHandler;

public abstract class DialogSwipeCaptchaBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final SwipeCaptchaView captchaView;
    @NonNull
    public final VerificationSeekBar seekBar;
    /**
     * Stays null until the subclass setter runs; while it is null, the subclass installs no click
     * listeners on the icons.
     */
    @Bindable
    protected CaptchaHandler captchaHandler;

    /**
     * The subclass supplies these views from its bindings array in the order of this parameter
     * list.
     */
    protected DialogSwipeCaptchaBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout titleLayout, ImageView leftIcon, ImageView rightIcon, TextView hintText, SwipeCaptchaView captchaView, VerificationSeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.hintText = hintText;
        this.captchaView = captchaView;
        this.seekBar = seekBar;
    }
}
