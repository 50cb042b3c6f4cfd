/*
 * Holds typed references to the rows of the personal profile screen: department, hospital, sex,
 * area, phone, nickname, email, the avatar with its edit icon, and an entry row. It also keeps the
 * two data variables the layout reads, the user record and the screen's activity. A concrete
 * subclass finds the views, passes them to the constructor and implements the two setters.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.PersonalProfileActivity;

/**
 * Base for the my-profile binding: one row per profile field, the avatar, and the user and
 * activity variables.
 */
public abstract class ActivityPersonalProfileBinding extends ViewDataBinding {
    @NonNull
    public final TextView deptText;
    @NonNull
    public final LinearLayout hospitalLayout;
    @NonNull
    public final TextView hospitalText;
    @NonNull
    public final LinearLayout sexLayout;
    @NonNull
    public final TextView sexText;
    @NonNull
    public final FrameLayout avatarView;
    /**
     * The avatar image is a GlideImageView, so image loading goes through that widget rather than
     * a plain ImageView.
     */
    @NonNull
    public final GlideImageView avatarFrame;
    @NonNull
    public final ImageView editIcon;
    @NonNull
    public final RelativeLayout avatarLayout;
    @NonNull
    public final LinearLayout areaLayout;
    @NonNull
    public final TextView areaText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final LinearLayout nicknameLayout;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final LinearLayout entryLayout;
    @NonNull
    public final TextView emailText;
    @Bindable
    protected UserInfo mUserInfo;
    /**
     * Same contract as mUserInfo: the subclass setter assigns it, and the layout's expressions can
     * then reach the activity's methods.
     */
    @Bindable
    protected PersonalProfileActivity mActivity;

    /**
     * The parameters follow the layout's row order, and each row's text view comes right after its
     * container. Only the references listed as fields are kept afterwards.
     */
    protected ActivityPersonalProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout deptLayout
        , TextView deptText
        , LinearLayout hospitalLayout
        , TextView hospitalText
        , LinearLayout sexLayout
        , TextView sexText
        , FrameLayout avatarView
        , GlideImageView avatarFrame
        , ImageView editIcon
        , RelativeLayout avatarLayout
        , LinearLayout areaLayout
        , TextView areaText
        , LinearLayout phoneLayout
        , TextView phoneText
        , LinearLayout nicknameLayout
        , TextView nicknameText
        , LinearLayout entryLayout
        , TextView emailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deptText = deptText;
        this.hospitalLayout = hospitalLayout;
        this.hospitalText = hospitalText;
        this.sexLayout = sexLayout;
        this.sexText = sexText;
        this.avatarView = avatarView;
        this.avatarFrame = avatarFrame;
        this.editIcon = editIcon;
        this.avatarLayout = avatarLayout;
        this.areaLayout = areaLayout;
        this.areaText = areaText;
        this.phoneText = phoneText;
        this.nicknameLayout = nicknameLayout;
        this.nicknameText = nicknameText;
        this.entryLayout = entryLayout;
        this.emailText = emailText;
    }

    /**
     * A null user is accepted, so the layout's expressions must cope with no user being set.
     */
    public abstract void setUserInfo(@Nullable UserInfo userInfo);

    /**
     * A null activity is accepted. The concrete binding then drops any behaviour that needs the
     * activity.
     */
    public abstract void setActivity(@Nullable PersonalProfileActivity activity);
}
