/*
 * A popup window placed at the bottom relative to its anchor, over a translucent gray background,
 * that slides up into place when shown and back down when dismissed. All of this is set in
 * onViewCreated. The public gravity fields hold the values passed to setPopupGravity there.
 */
package com.norrenix.video.live.bbt_video.personal.comm;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.widget.popupwindow.basepopup.BasePopupWindow;
import com.norrenix.video.apputils.widget.popupwindow.basepopup.BasePopupWindow.GravityMode;

import config.PopupConfig;

public class CommonWindow extends BasePopupWindow {
    public int gravity;
    public GravityMode gravityMode;
    public CommonWindow(Context context) {
        super(context);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        PopupConfig.apply(true);
        PopupConfig.apply(false);
        this.gravity = Gravity.BOTTOM;
        this.gravityMode = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;
        // Animation type 1 is Animation.RELATIVE_TO_SELF. On show, Y runs from one full popup
        // height below its resting place to that place, the reverse happens on dismiss, and X
        // stays at 0 throughout.
        Animation showAnimation = createTranslateAnimation(0.0f, 0.0f, 1.0f, 0.0f);
        Animation dismissAnimation = createTranslateAnimation(0.0f, 0.0f, 0.0f, 1.0f);
        setPopupGravity(this.gravityMode, this.gravity);
        setBackgroundColor(ContextCompat.getColor(contentView.getContext(), R.color.gray_translucent));
        setShowAnimation(showAnimation);
        setDismissAnimation(dismissAnimation);
    }

    private Animation createTranslateAnimation(float f, float f2, float f3, float f4) {
        Animation animation = new TranslateAnimation(1, f, 1, f2, 1, f3, 1, f4);
        // Both animations last 300 ms and slow down toward their end.
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    @Override
    public View onCreateContentView() {
        return null;
    }
}
