/*
 * Holds the public view references and the two bindable inputs, a UserInfo and an
 * AccountSecurityActivity, for the account-security screen. The concrete subclass maps the views
 * and implements both setters. It turns the user info into two bind-status texts and the activity
 * into click handlers.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAccountSecurityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout userInfoLayout;
    @NonNull
    public final android.widget.LinearLayout avatarLayout;
    @NonNull
    public final TextView accountTitleText;
    @NonNull
    public final android.widget.LinearLayout nicknameLayout;
    @NonNull
    public final android.widget.RelativeLayout qqBindLayout;
    @NonNull
    public final TextView qqBindStatusText;
    @NonNull
    public final android.widget.RelativeLayout wechatBindLayout;
    @NonNull
    public final TextView wechatBindStatusText;
    /**
     * Protected so the subclass's executeBindings can read it; setUserInfo writes it and marks it
     * dirty.
     */
    @Bindable
    protected com.norrenix.video.live.bbt_video.personal.info.UserInfo userInfo;
    /**
     * Set through setActivity; the subclass builds its click listeners from this value.
     */
    @Bindable
    protected com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity activity;

    /**
     * _localFieldCount is the number of observed child fields, which the subclass passes as 0.
     */
    protected ActivityAccountSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout userInfoLayout
        , android.widget.LinearLayout avatarLayout
        , TextView accountTitleText
        , android.widget.LinearLayout nicknameLayout
        , android.widget.RelativeLayout qqBindLayout
        , TextView qqBindStatusText
        , android.widget.ImageView qqBindIcon
        , android.widget.RelativeLayout wechatBindLayout
        , TextView wechatBindStatusText
        , android.widget.ImageView wechatBindIcon
    ) {
        // Each view argument is stored unchanged after the base binding is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.userInfoLayout = userInfoLayout;
        this.avatarLayout = avatarLayout;
        this.accountTitleText = accountTitleText;
        this.nicknameLayout = nicknameLayout;
        this.qqBindLayout = qqBindLayout;
        this.qqBindStatusText = qqBindStatusText;
        this.wechatBindLayout = wechatBindLayout;
        this.wechatBindStatusText = wechatBindStatusText;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind; the views change on the
     * next binding pass, not inside this call.
     */
    public abstract void setUserInfo(@Nullable com.norrenix.video.live.bbt_video.personal.info.UserInfo UserInfo);
    public abstract void setActivity(@Nullable com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity Activity);
}
