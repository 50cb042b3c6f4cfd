/*
 * GlideImageView that stays square. It measures with the width spec for both dimensions, so a slot
 * 300px wide gives a 300 by 300 view.
 */
package com.norrenix.video.apputils.glide;

import android.content.Context;
import android.util.AttributeSet;

public class SquareGlideImageView extends GlideImageView {
    public SquareGlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareGlideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }
}
