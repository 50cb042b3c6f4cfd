/*
 * A FrameLayout for an article header whose two-argument constructor delegates to the
 * three-argument one, which calls initView once the superclass is built.
 */
package com.norrenix.video.live.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ArticleDetailHeaderView extends FrameLayout {

    public ArticleDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
    }
}
