/*
 * Declares the views of the user profile screen and two bindable variables, a UserInfo and the
 * UserInformationActivity; ActivityUserInformationBindingImpl supplies the views and implements
 * both setters. Several views are stored twice under two field names, so two fields can hold the
 * very same object. Whatever the subclass does to one name shows through the other, such as a
 * visibility change, a click listener or a cleared tag. A maintainer who moves a listener or
 * visibility rule must check both names.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserInformationBinding extends ViewDataBinding {
    // 关注按钮
    @NonNull
    public final com.norrenix.video.apputils.widget.BBT_ProgressButton followButton;
    /**
     * Filled from slot 32 by the subclass; no binding expression writes to it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout profileLayout;
    // 昵称
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nickNameText;
    // appBar
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    // 上拉加载
    @NonNull
    public final com.norrenix.video.refreshlayout.footer.ClassicsFooter refreshFooter;
    // 下拉刷新
    @NonNull
    public final com.norrenix.video.refreshlayout.header.ClassicsHeader refreshHeader;
    // 头像
    @NonNull
    public final com.norrenix.video.apputils.glide.GlideImageView avatarImage;
    /**
     * The same object as backButton, so the activity click listener the subclass sets on
     * coverImage is also the back button's listener.
     */
    @NonNull
    public final android.widget.ImageView coverImage;
    /**
     * Gets the activity's click listener in the subclass; its dark counterpart moreButtonDark is a
     * different object, phoneIcon.
     */
    @NonNull
    public final android.widget.ImageView moreButton;
    // 标题栏
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final android.view.View divider;
    /**
     * The same object as toolbarFollowButton; the subclass routes its clicks to the activity's
     * follow method and hides it whenever no user is bound.
     */
    @NonNull
    public final com.norrenix.video.apputils.widget.BBT_ProgressButton subscribeButton;
    /**
     * The same object as backButtonDark; the subclass hides it when the user is null, which hides
     * the dark back button too, and gives it the activity click listener.
     */
    @NonNull
    public final android.widget.ImageView messageIcon;
    /**
     * The same object as moreButtonDark; it is hidden with the other user-only views when no user
     * is bound.
     */
    @NonNull
    public final android.widget.ImageView phoneIcon;
    // 粉丝
    @NonNull
    public final android.widget.LinearLayout fansLayout;
    // 粉丝数量
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView fansCountText;
    // 关注
    @NonNull
    public final android.widget.LinearLayout followLayout;
    // 关注数量
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView followCountText;
    // 动态
    @NonNull
    public final android.widget.LinearLayout articleLayout;
    // 动态数量
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView articleCountText;
    @NonNull
    public final android.view.View separator;
    // 昵称
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * The same object as infoCard; its visibility follows whether a user is bound.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;
    /**
     * The same object as realNameView, so the real-name tag is hidden whenever no user is bound.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tagText;
    // 下拉
    @NonNull
    public final com.norrenix.video.refreshlayout.BBT_RefreshLayout refreshLayout;
    // 科室
    @NonNull
    public final android.widget.TextView deptText;
    // 列表
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // 医院
    @NonNull
    public final android.widget.TextView hospitalText;
    // Names the screen uses: the toolbar row (titleLayout) with its title, follow button and the
    // light and dark back and more buttons, the collapsing header, the info card, the real-name
    // tag and the header content (mainLayout) whose post runs after layout.
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolbarLayout;
    /**
     * Comes from the toolbarText argument, not from titleText; the subclass binds no text to it,
     * while titleText receives the nickname.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView toolbarTitle;
    @NonNull
    public final com.norrenix.video.apputils.widget.BBT_ProgressButton toolbarFollowButton;
    /**
     * Holds coverImage, so setting a listener or visibility here changes coverImage.
     */
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.ImageView backButtonDark;
    @NonNull
    public final android.widget.ImageView moreButtonDark;
    /**
     * The same object as collapsingToolbar.
     */
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout headerLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoCard;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView realNameView;
    /**
     * Comes from the mainLayout argument, the RelativeLayout passed in from slot 27.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Written by setUserInfo and read once per rebind; a null value hides the user-only views and
     * leaves the texts empty.
     */
    @Bindable
    protected com.norrenix.video.live.bbt_video.personal.info.UserInfo mUser;
    /**
     * Written by setActivity; the subclass's click listeners forward to this activity's onClick
     * and follow methods.
     */
    @Bindable
    protected com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity mA;
    /**
     * Implementations store the value, mark it dirty and request a rebind instead of touching the
     * views at once.
     */
    public abstract void setUserInfo(@Nullable com.norrenix.video.live.bbt_video.personal.info.UserInfo User);
    public abstract void setActivity(@Nullable com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity activity);

    /**
     * Parameter order must match the order the subclass casts its bindings array; swapping two
     * parameters of the same type still compiles but puts the wrong view in a field.
     */
    protected ActivityUserInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.norrenix.video.apputils.widget.BBT_ProgressButton followButton
            , androidx.constraintlayout.widget.ConstraintLayout profileLayout
            , androidx.appcompat.widget.AppCompatTextView emptyText
            , androidx.appcompat.widget.AppCompatTextView nickNameText
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , androidx.appcompat.widget.AppCompatTextView emptyHintText
            , androidx.appcompat.widget.AppCompatTextView emptyTitleText
            , com.norrenix.video.refreshlayout.footer.ClassicsFooter refreshFooter
            , com.norrenix.video.refreshlayout.header.ClassicsHeader refreshHeader
            , com.norrenix.video.apputils.glide.GlideImageView avatarImage
            , android.widget.ImageView coverImage
            , android.widget.ImageView moreButton
            , android.widget.LinearLayout emptyLayout
            , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
            , android.view.View divider
            , android.view.View emptyIcon
            , com.norrenix.video.apputils.widget.BBT_ProgressButton subscribeButton
            , androidx.constraintlayout.widget.ConstraintLayout emptyButton
            , android.widget.ImageView messageIcon
            , android.widget.ImageView phoneIcon
            , android.widget.LinearLayout fansLayout
            , androidx.appcompat.widget.AppCompatTextView fansCountText
            , android.widget.LinearLayout followLayout
            , androidx.appcompat.widget.AppCompatTextView followCountText
            , android.widget.LinearLayout articleLayout
            , androidx.appcompat.widget.AppCompatTextView articleCountText
            , android.view.View separator
            , android.widget.RelativeLayout mainLayout
            , androidx.appcompat.widget.AppCompatTextView titleText
            , androidx.constraintlayout.widget.ConstraintLayout infoLayout
            , androidx.appcompat.widget.AppCompatTextView tagText
            , androidx.constraintlayout.widget.ConstraintLayout titleLayout
            , androidx.appcompat.widget.AppCompatTextView toolbarText
            , com.norrenix.video.refreshlayout.BBT_RefreshLayout refreshLayout
            , android.widget.TextView deptText
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.TextView hospitalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = followButton;
        this.profileLayout = profileLayout;
        this.nickNameText = nickNameText;
        this.appBarLayout = appBarLayout;
        this.refreshFooter = refreshFooter;
        this.refreshHeader = refreshHeader;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.moreButton = moreButton;
        this.collapsingToolbar = collapsingToolbar;
        this.divider = divider;
        this.subscribeButton = subscribeButton;
        this.messageIcon = messageIcon;
        this.phoneIcon = phoneIcon;
        this.fansLayout = fansLayout;
        this.fansCountText = fansCountText;
        this.followLayout = followLayout;
        this.followCountText = followCountText;
        this.articleLayout = articleLayout;
        this.articleCountText = articleCountText;
        this.separator = separator;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.tagText = tagText;
        this.refreshLayout = refreshLayout;
        this.deptText = deptText;
        this.recyclerView = recyclerView;
        this.hospitalText = hospitalText;
        // These alias assignments reuse parameters already stored above, so for example
        // toolbarFollowButton == subscribeButton and backButton == coverImage hold by reference.
        this.toolbarLayout = titleLayout;
        this.toolbarTitle = toolbarText;
        this.toolbarFollowButton = subscribeButton;
        this.backButton = coverImage;
        this.backButtonDark = messageIcon;
        this.moreButtonDark = phoneIcon;
        this.headerLayout = collapsingToolbar;
        this.infoCard = infoLayout;
        this.realNameView = tagText;
        this.rootLayout = mainLayout;
    }
}
