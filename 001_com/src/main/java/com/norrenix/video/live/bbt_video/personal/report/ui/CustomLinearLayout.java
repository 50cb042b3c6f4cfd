/*
 * LinearLayout that keeps only the bottom system-window inset and drops the left, top and right
 * ones. Both the older Rect-based path and the WindowInsets path zero those three sides, so
 * padding applied for system windows ends up only at the bottom, such as for the keyboard or
 * navigation bar.
 */
package com.norrenix.video.live.bbt_video.personal.report.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //逐个设置Padding
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // The Rect is changed in place before the base class reads it, so padding comes out as (0,
        // 0, 0, bottom).
        if (Build.VERSION.SDK_INT >= 19) {
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    //一次性设置Padding
    @RequiresApi(api = 20)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 19) {
            // Builds a new insets object because WindowInsets cannot be changed in place; for
            // example insets of (0, 72, 0, 900) become (0, 0, 0, 900).
            insets = insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom());
            return super.onApplyWindowInsets(insets);
        }
        return insets;
    }

}
