/*
 * Builds the user profile binding. mapBindings places 39 views into an array, and the constructor
 * casts them to the base fields. executeBindings copies UserInfo values into the views and
 * attaches click listeners that forward to UserInformationActivity. setUserInfo raises bit 0x1,
 * setActivity bit 0x2 and invalidateAll bit 0x8, and each then requests a rebind. executeBindings
 * takes and clears the flags under the lock. It recomputes texts and visibilities when 0x1 or 0x8
 * is set, and listeners when 0x2 or 0x8 is set. The two listener objects are created once and then
 * only retargeted.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.live.bbt_video.personal.info.UserInfo;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;

public class ActivityUserInformationBindingImpl extends ActivityUserInformationBinding{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids that mapBindings looks up; values are slots 21 to 38 of the bindings
        // array, the ones the constructor casts to the app bar, refresh header and footer, list
        // and the other views without a binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296365, 21);
        sViewsWithIds.put(2131297107, 22);
        sViewsWithIds.put(2131297111, 23);
        sViewsWithIds.put(2131297109, 24);
        sViewsWithIds.put(2131297125, 25);
        sViewsWithIds.put(2131297120, 26);
        sViewsWithIds.put(2131297121, 27);
        sViewsWithIds.put(2131297106, 28);
        sViewsWithIds.put(2131296710, 29);
        sViewsWithIds.put(2131296668, 30);
        sViewsWithIds.put(2131297137, 31);
        sViewsWithIds.put(2131296321, 32);
        sViewsWithIds.put(2131297108, 33);
        sViewsWithIds.put(2131296322, 34);
        sViewsWithIds.put(2131297186, 35);
        sViewsWithIds.put(2131296752, 36);
        sViewsWithIds.put(2131297543, 37);
        sViewsWithIds.put(2131296713, 38);
    }

    /**
     * The root CoordinatorLayout from slot 0; only its tag is cleared.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * A text view with no base field; executeBindings only changes its visibility, hiding it with
     * the hospital and dept detail.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Forwards to the activity's onClick; created on the first rebind with a non-null activity and
     * reused after that.
     */
    private ActivityUserInformationBindingImpl.ActivityClickListener mActivityAndroidViewViewOnClickListener;
    /**
     * Forwards to the activity's follow method; shared by followButton and subscribeButton.
     */
    private FollowClickListener mActivitySubscribeAndroidViewViewOnClickListener;

    public ActivityUserInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 slots: slot 0 is the root and 38 is the highest index any cast below uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private ActivityUserInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.norrenix.video.apputils.widget.BBT_ProgressButton) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (com.google.android.material.appbar.AppBarLayout) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (com.norrenix.video.refreshlayout.footer.ClassicsFooter) bindings[38]
                , (com.norrenix.video.refreshlayout.header.ClassicsHeader) bindings[36]
                , (com.norrenix.video.apputils.glide.GlideImageView) bindings[1]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[28]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[22]
                , (android.view.View) bindings[33]
                , (android.view.View) bindings[24]
                , (com.norrenix.video.apputils.widget.BBT_ProgressButton) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.LinearLayout) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (android.widget.LinearLayout) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (android.widget.LinearLayout) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (android.view.View) bindings[26]
                , (android.widget.RelativeLayout) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (com.norrenix.video.refreshlayout.BBT_RefreshLayout) bindings[35]
                , (android.widget.TextView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[37]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the marker tags mapBindings used to find the root and the views executeBindings
        // writes to, once they sit in their fields.
        this.followButton.setTag(null);
        this.nickNameText.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.moreButton.setTag(null);
        this.subscribeButton.setTag(null);
        this.messageIcon.setTag(null);
        this.phoneIcon.setTag(null);
        this.fansLayout.setTag(null);
        this.fansCountText.setTag(null);
        this.followLayout.setTag(null);
        this.followCountText.setTag(null);
        this.articleLayout.setTag(null);
        this.articleCountText.setTag(null);
        this.titleText.setTag(null);
        this.infoLayout.setTag(null);
        this.tagText.setTag(null);
        this.deptText.setTag(null);
        this.hospitalText.setTag(null);
        setRootTag(root);
        // invalidateAll comes last, after every field is assigned, so the first executeBindings
        // sees bit 0x8 and runs every branch.
        invalidateAll();
    }

    /**
     * Accepts the variable with id 82 but keeps nothing, so no view depends on its value.
     */
    public void setView(@Nullable View view) {
    }

    @Override
    public void setUserInfo(@Nullable UserInfo User) {
        // Stores the user, raises bit 0x1 and notifies id 77, the id setVariable maps to this
        // setter; views change only at the next executeBindings.
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable UserInformationActivity activity) {
        // Raises only bit 0x2, so the next pass rebuilds the click listeners but leaves the user
        // texts and visibilities alone.
        this.mA = activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset the flags under the lock so that a setter called during this pass raises
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults for any branch the flags skip; they reach the views
        // only under the same masks that compute them.
        java.lang.String userFollowNumber = null;
        java.lang.String userFansNumber = null;
        java.lang.String userArticleNumber = null;
        java.lang.String stringValue = null;
        java.lang.String userNickName = null;
        java.lang.String userHospital = null;
        java.lang.String userAvatar = null;
        java.lang.String userDept = null;
        boolean userIsNull = false;
        boolean userNickNameIsNull = false;
        boolean hideDetail = false;
        int userVisibility = 0;
        int detailVisibility = 0;
        ActivityClickListener activityClick = null;
        FollowClickListener followClick = null;
        com.norrenix.video.live.bbt_video.personal.info.UserInfo user = mUser;
        com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity activity = mA;

        // Mask 0x9 is bit 0x1 (user changed) or bit 0x8 (invalidateAll).
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null user every string stays null; the checks below turn that into empty
                // nickname text, hidden user-only views and hidden detail.
                if (user != null) {
                    // read User.avatar
                    userAvatar = user.getAvatar();
                    // read User.followNumber
                    userFollowNumber = user.getFollowNumber();
                    // read User.fansNumber
                    userFansNumber = user.getFansNumber();
                    // read User.articleNumber
                    userArticleNumber = user.getArticleNumber();
                    // read User.nickName
                    userNickName = user.getNickName();
                    // read User.hospital
                    userHospital = user.getHospital();
                    // read User.dept
                    userDept = user.getDept();
                }


                // read User == null
                userIsNull = (user) == (null);
            // These branch bits record which side of userIsNull was taken and go only into the
            // local dirtyFlags copy, not into mDirtyFlags.
            if((dirtyFlags & 0x9L) != 0) {
                if(userIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read User.nickName == null
                userNickNameIsNull = (userNickName) == (null);
                // read User == null ? View.GONE : View.VISIBLE
                userVisibility = userIsNull ? android.view.View.GONE : android.view.View.VISIBLE;
            // The same kind of local bit, here for whether the nickname is null.
            if((dirtyFlags & 0x9L) != 0) {
                if(userNickNameIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read User == null | User.hospital.equals("") | User.dept.equals("")
                hideDetail = userIsNull | ((userHospital) != null ? userHospital.equals("") : false) | ((userDept) != null ? userDept.equals("") : false);
            if((dirtyFlags & 0x9L) != 0) {
                if(hideDetail) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // hideDetail uses the non-short-circuit | and null-checks each string first, so a
                // null hospital or dept counts as present. Example: hospital "" with dept "A"
                // gives true and hides mboundView6; hospital null with dept "A" gives false and
                // shows it.
                detailVisibility = hideDetail ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Mask 0xa is bit 0x2 (activity changed) or bit 0x8 (invalidateAll); with a null activity
        // both listeners stay null and the clicks are removed below.
        if ((dirtyFlags & 0xaL) != 0) {



                // Each listener's setActivity returns itself for a non-null activity, so the same
                // two objects are retargeted rather than rebuilt.
                if (activity != null) {
                    // read activity::onClick
                    activityClick = (((mActivityAndroidViewViewOnClickListener == null) ? (mActivityAndroidViewViewOnClickListener = new ActivityClickListener()) : mActivityAndroidViewViewOnClickListener).setActivity(activity));
                    // read activity::follow
                    followClick = (((mActivitySubscribeAndroidViewViewOnClickListener == null) ? (mActivitySubscribeAndroidViewViewOnClickListener = new FollowClickListener()) : mActivitySubscribeAndroidViewViewOnClickListener).setActivity(activity));
                }
        }
        // A null nickname becomes "", the string both nickNameText and titleText receive; with no
        // user bound, userNickName is null, so both show empty text.
        if ((dirtyFlags & 0x9L) != 0) {



                    // read User.nickName == null ? "" : User.nickName
                    stringValue = userNickNameIsNull ? "" : userNickName;
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // userVisibility is GONE only when no user is bound; the two follow buttons, the
            // message and phone icons, infoLayout and tagText all share it. The counts, dept and
            // hospital are passed as read, null included.
            this.followButton.setVisibility(userVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, stringValue);
            this.mboundView6.setVisibility(detailVisibility);
            // The avatar string goes through the static UserInfo.loadAcatar on every user pass,
            // even when it is null.
            com.norrenix.video.live.bbt_video.personal.info.UserInfo.loadAcatar(this.avatarImage, userAvatar);
            this.subscribeButton.setVisibility(userVisibility);
            this.messageIcon.setVisibility(userVisibility);
            this.phoneIcon.setVisibility(userVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansCountText, userFansNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followCountText, userFollowNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.articleCountText, userArticleNumber);
            // titleText shows the same string as nickNameText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringValue);
            this.infoLayout.setVisibility(userVisibility);
            this.tagText.setVisibility(userVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deptText, userDept);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hospitalText, userHospital);
        }
        // followClick drives the two follow buttons and every other clickable view shares
        // activityClick, so UserInformationActivity.onClick receives the clicked view.
        if ((dirtyFlags & 0xaL) != 0) {

            this.followButton.setOnClickListener(followClick);
            this.avatarImage.setOnClickListener(activityClick);
            this.coverImage.setOnClickListener(activityClick);
            this.moreButton.setOnClickListener(activityClick);
            this.subscribeButton.setOnClickListener(followClick);
            this.messageIcon.setOnClickListener(activityClick);
            this.phoneIcon.setOnClickListener(activityClick);
            this.fansLayout.setOnClickListener(activityClick);
            this.followLayout.setOnClickListener(activityClick);
            this.articleLayout.setOnClickListener(activityClick);
        }
    }
    /**
     * Returns null from setActivity for a null activity, and the binding passes that null on to
     * setOnClickListener.
     */
    public static class FollowClickListener implements android.view.View.OnClickListener {
        private com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity value;
        public FollowClickListener setActivity(com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Called for clicks on either followButton or subscribeButton, with the clicked button
            // as argument.
            this.value.follow(arg0);
        }
    }
    public static class ActivityClickListener implements android.view.View.OnClickListener {
        private com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity value;
        public ActivityClickListener setActivity(com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Serves the avatar, cover, more, message and phone views and the three count layouts
            // alike.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): activity
        flag 3 (0x8L): null
    flag mapping end*/
    public boolean hasPendingBindings() {
        // True while any bit remains, including the all-ones start value and the 0x8 from
        // invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 77 and 74 are the same ids the setters pass to notifyPropertyChanged; a value of the
        // wrong type throws ClassCastException at the cast.
        if (77 == variableId) {
            setUserInfo((com.norrenix.video.live.bbt_video.personal.info.UserInfo) variable);
        }
        else if (74 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity) variable);
        }
        else if (82 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies both the 0x9 and 0xa masks, so the next pass rebuilds texts,
                // visibilities and listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
