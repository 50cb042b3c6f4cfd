/*
 * Abstract source of a navigator's title count, title views and optional indicator. It holds a
 * link back to the attached navigator so that it can trigger a rebuild.
 */
package com.norrenix.video.live.widget.indicator;

import android.content.Context;

/**
 * Supplies the titles and the indicator of a BBT_CommonNavigator.
 */
public abstract class CommonNavigatorAdapter {
    private BBT_CommonNavigator navigator;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator, or null for none.
     */
    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * Package-private: only BBT_CommonNavigator.setAdapter sets or clears this link.
     */
    void setNavigator(BBT_CommonNavigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Rebuilds the navigator's titles after the count or the titles changed.
     */
    public final void notifyDataSetChanged() {
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
    }
}
