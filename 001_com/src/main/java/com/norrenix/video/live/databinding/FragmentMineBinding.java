/*
 * Holds the Mine layout's views for the fragment. Each public field is set once from a view the
 * subclass found, and the two ViewStubProxy fields wrap stubs whose content exists only after
 * inflation. The fragment and the user info are stored through abstract setters the subclass
 * implements.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.fragment.ui.MineFragment;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

/**
 * Base for the Mine tab binding. The header holds two stubs, one for the logged-in header and one
 * for the logged-out prompt, and the message button with its unread dot. Below come the user data
 * row, the privilege (audit) entry and the function list. The audit entry's text carries the
 * verification badge, so it is reached both as nameText and as verifyStatusText.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout settingsLayout;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final FrameLayout messageButton;
    @NonNull
    public final View unreadDot;
    @NonNull
    public final GlideImageView avatar;
    /**
     * A proxy, not a view: the stub's inflated view and binding are available only after it has
     * been inflated.
     */
    @NonNull
    public final ViewStubProxy loginStub;
    @NonNull
    public final GlideImageView logoutGroup;
    /**
     * Like loginStub, its content is usable only once the stub is inflated.
     */
    @NonNull
    public final ViewStubProxy logoutStub;
    @NonNull
    public final LinearLayout privilegeLayout;
    @NonNull
    public final FrameLayout loginGroup;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout followLayout;
    @NonNull
    public final LinearLayout userDataLayout;
    @NonNull
    public final LinearLayout fansLayout;
    @NonNull
    public final TextView nameText;
    /**
     * Has no constructor parameter: the constructor sets it to the same TextView as nameText, so a
     * change through either field reaches one view.
     */
    @NonNull
    public final TextView verifyStatusText;
    @NonNull
    public final LinearLayout functionLayout;
    /**
     * Bindable; the subclass stores the fragment here from setFragment.
     */
    @Bindable
    protected MineFragment fragment;
    /**
     * Bindable; stored from setUserInfo, and may be null.
     */
    @Bindable
    protected UserInfo userInfo;

    /**
     * Parameters arrive in layout order, not field order, and verifyStatusText has no parameter of
     * its own.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout settingsLayout
        , LinearLayout messageLayout
        , FrameLayout messageButton
        , View unreadDot
        , GlideImageView avatar
        , ViewStubProxy loginStub
        , GlideImageView logoutGroup
        , ViewStubProxy logoutStub
        , LinearLayout privilegeLayout
        , FrameLayout loginGroup
        , ImageView iconView
        , LinearLayout followLayout
        , LinearLayout userDataLayout
        , LinearLayout fansLayout
        , TextView nameText
        , LinearLayout functionLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingsLayout = settingsLayout;
        this.messageLayout = messageLayout;
        this.messageButton = messageButton;
        this.unreadDot = unreadDot;
        this.avatar = avatar;
        this.loginStub = loginStub;
        this.logoutGroup = logoutGroup;
        this.logoutStub = logoutStub;
        this.privilegeLayout = privilegeLayout;
        this.loginGroup = loginGroup;
        this.iconView = iconView;
        this.followLayout = followLayout;
        this.userDataLayout = userDataLayout;
        this.fansLayout = fansLayout;
        this.nameText = nameText;
        this.verifyStatusText = nameText;
        this.functionLayout = functionLayout;
    }

    public abstract void setFragment(@Nullable MineFragment fragment);

    public abstract void setUserInfo(@Nullable UserInfo userInfo);
}
