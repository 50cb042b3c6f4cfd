/*
 * Gives the settings screen typed, final references to its switches, rows and texts, and a
 * bindable SettingActivity that the layout reads. A subclass looks the views up and hands them to
 * the constructor in a fixed order, and this class only stores them. Three account fields have no
 * views of their own: the constructor points them at the first, second and seventh item texts, so
 * both names always reach the same TextView. The activity reaches the layout only through
 * setActivity, which the subclass implements.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.setting.SettingActivity;
import com.norrenix.video.live.widget.switchbutton.SwitchButton;

/**
 * Base for the settings binding: the three switches, the clickable rows and the texts that show
 * the cache size and the language. The account rows (security, authentication, log off) are the
 * first, second and seventh item texts; they are hidden while nobody is logged in.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final SwitchButton switchBlueNight;
    @NonNull
    public final SwitchButton switchNotification;
    @NonNull
    public final SwitchButton switchShowNetPicture;
    @NonNull
    public final TextView tvCacheSize;
    @NonNull
    public final View accountDivider;
    @NonNull
    public final TextView tvLanguage;
    @NonNull
    public final TextView sixthItemText;
    @NonNull
    public final TextView firstItemText;
    @NonNull
    public final TextView secondItemText;
    @NonNull
    public final TextView fifthItemText;
    @NonNull
    public final RelativeLayout fourthItemLayout;
    @NonNull
    public final RelativeLayout thirdItemLayout;
    @NonNull
    public final TextView seventhItemText;
    /**
     * Alias of firstItemText with no constructor parameter of its own, so a change made through
     * either name shows on the same view.
     */
    @NonNull
    public final TextView accountSecurityRow;
    /**
     * Alias of secondItemText, filled the same way.
     */
    @NonNull
    public final TextView authenticationRow;
    /**
     * Alias of seventhItemText, filled the same way.
     */
    @NonNull
    public final TextView logoffRow;
    @Bindable
    protected SettingActivity mA;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * subclass tracks. Every view argument must be non-null, as the field annotations promise.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchButton switchBlueNight
        , SwitchButton switchNotification
        , SwitchButton switchShowNetPicture
        , TextView tvCacheSize
        , View accountDivider
        , TextView tvLanguage
        , TextView sixthItemText
        , TextView firstItemText
        , TextView secondItemText
        , TextView fifthItemText
        , RelativeLayout fourthItemLayout
        , RelativeLayout thirdItemLayout
        , TextView seventhItemText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchBlueNight = switchBlueNight;
        this.switchNotification = switchNotification;
        this.switchShowNetPicture = switchShowNetPicture;
        this.tvCacheSize = tvCacheSize;
        this.accountDivider = accountDivider;
        this.tvLanguage = tvLanguage;
        this.sixthItemText = sixthItemText;
        this.firstItemText = firstItemText;
        this.secondItemText = secondItemText;
        this.fifthItemText = fifthItemText;
        this.fourthItemLayout = fourthItemLayout;
        this.thirdItemLayout = thirdItemLayout;
        this.seventhItemText = seventhItemText;
        // The aliases reuse the parameters instead of taking their own, so each alias is always
        // identical to its item-text field.
        this.accountSecurityRow = firstItemText;
        this.authenticationRow = secondItemText;
        this.logoffRow = seventhItemText;
    }

    /**
     * Left to the subclass; the annotation allows null.
     */
    public abstract void setActivity(@Nullable SettingActivity activity);
}
