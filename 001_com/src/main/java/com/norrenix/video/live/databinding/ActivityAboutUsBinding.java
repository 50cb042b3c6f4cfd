/*
 * Abstract binding for the about-us layout. The constructor receives every view of the layout but
 * keeps fields only for the four item texts and the version text. A subclass implements
 * setActivity to store the activity that handles the clicks.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.about.AboutUsActivity;

/**
 * Base for the about-us binding: the four clickable item texts, the version text and the activity
 * variable that handles the clicks.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstItemText;
    @NonNull
    public final TextView fourthItemText;
    @NonNull
    public final TextView secondItemText;
    @NonNull
    public final TextView thirdItemText;
    @NonNull
    public final TextView versionText;
    @Bindable
    protected AboutUsActivity activity;

    /**
     * The views come in layout order, not item order (the third item comes before the second).
     * Each is assigned by its name, so a call that swaps two TextViews still compiles but binds
     * the wrong view.
     */
    protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView logoImage
        , TextView firstItemText
        , TextView fourthItemText
        , TextView thirdItemText
        , TextView secondItemText
        , TextView appNameText
        , TextView copyrightText
        , TextView versionText
    ) {
        // The component, root and count of local observed fields go to ViewDataBinding before any
        // view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItemText = firstItemText;
        this.fourthItemText = fourthItemText;
        this.thirdItemText = thirdItemText;
        this.secondItemText = secondItemText;
        this.versionText = versionText;
    }

    public abstract void setActivity(@Nullable AboutUsActivity activity);
}
