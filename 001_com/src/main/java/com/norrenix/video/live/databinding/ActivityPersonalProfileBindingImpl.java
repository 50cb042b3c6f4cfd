/*
 * Binds the personal-profile layout to two inputs: a user-info object, whose string fields fill
 * the text rows and the avatar, and an activity, whose onClick receives taps on the rows, avatar
 * and edit icon. Each setter stores its value, sets one bit in mDirtyFlags, notifies listeners and
 * requests a rebind. executeBindings later takes and clears the flags under the lock and
 * re-applies only the groups whose bits are set. Bit 0x1 drives the user-info group and bit 0x2
 * the click group. Bit 0x4, set by invalidateAll, falls inside both masks and so drives both.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.live.R;

/**
 * One listener object per binding is reused for every pass and re-pointed at the current activity,
 * so clicks always reach the activity set most recently.
 */
public class ActivityPersonalProfileBindingImpl extends ActivityPersonalProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids belong to views that carry no binding expression. mapBindings uses them to put
        // those views into slots 16, 17 and 18 of the bindings array, where the constructor casts
        // them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 16);
        sViewsWithIds.put(R.id.edit_icon, 17);
        sViewsWithIds.put(R.id.nickname_text, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    private com.norrenix.video.live.databinding.ActivityPersonalProfileBindingImpl.PersonalProfileClickListener mActivityOnClickAndroidViewViewOnClickListener;

    public ActivityPersonalProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the length of the bindings array, slots 0 to 18, which matches the highest index
        // the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because nothing observable is watched, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[16]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // mapBindings found each of these views by its tag. Once the view is held in a field the
        // tag is no longer needed, so it is cleared.
        this.avatarLayout.setTag(null);
        this.deptText.setTag(null);
        this.hospitalLayout.setTag(null);
        this.hospitalText.setTag(null);
        this.areaLayout.setTag(null);
        this.areaText.setTag(null);
        this.avatarFrame.setTag(null);
        this.avatarView.setTag(null);
        this.editIcon.setTag(null);
        this.emailText.setTag(null);
        // The root LinearLayout sits in slot 0. It is kept only in this class because the base
        // constructor takes no root parameter.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameLayout.setTag(null);
        this.nicknameText.setTag(null);
        this.entryLayout.setTag(null);
        this.sexLayout.setTag(null);
        this.sexText.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // inflated view.
        setRootTag(root);
        // Runs both binding groups on the first pass, before any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here. 0x4 & 0x5 = 0x4 and 0x4 & 0x6 =
                // 0x4, so both blocks in executeBindings run no matter what else was pending.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidate has happened since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 77 and 57 are handled. Any other id returns false, so callers can tell the
        // variable is not part of this layout.
        if (77 == variableId) {
            setUserInfo((com.norrenix.video.live.bbt_video.personal.info.UserInfo) variable);
        }
        else if (57 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.personal.profile.ui.PersonalProfileActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.norrenix.video.live.bbt_video.personal.info.UserInfo UserInfo) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 also reads the
        // new object.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that variable 77 changed. The
        // rebind itself is scheduled separately on the next line.
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.personal.profile.ui.PersonalProfileActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoSex = null;
        java.lang.String userInfoEmail = null;
        java.lang.String userInfoNickName = null;
        java.lang.String userInfoHospital = null;
        java.lang.String userInfoDept = null;
        // Each variable is read once into a local, so every view in this pass sees the same object
        // even if a setter runs meanwhile.
        com.norrenix.video.live.bbt_video.personal.info.UserInfo userInfo = mUserInfo;
        java.lang.String userInfoAvatar = null;
        java.lang.String userInfoArea = null;
        com.norrenix.video.live.bbt_video.personal.profile.ui.PersonalProfileActivity activity = mActivity;
        com.norrenix.video.live.databinding.ActivityPersonalProfileBindingImpl.PersonalProfileClickListener activityOnClickAndroidViewViewOnClickListener = null;

        // 0x5 selects the user-info bit or the invalidate bit. For example, after only setActivity
        // the flags are 0x2, 0x2 & 0x5 = 0, and the text views are left untouched.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null user info leaves every string local null, so the later setText calls
                // clear the text rows.
                if (userInfo != null) {
                    // read userInfo.sex
                    userInfoSex = userInfo.getSex();
                    // read userInfo.email
                    userInfoEmail = userInfo.getEmail();
                    // read userInfo.nickName
                    userInfoNickName = userInfo.getNickName();
                    // read userInfo.hospital
                    userInfoHospital = userInfo.getHospital();
                    // read userInfo.dept
                    userInfoDept = userInfo.getDept();
                    // read userInfo.avatar
                    userInfoAvatar = userInfo.getAvatar();
                    // read userInfo.area
                    userInfoArea = userInfo.getArea();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                // The listener is created lazily once and then re-pointed by setValue. With a null
                // activity the local stays null, and the views below get a null listener.
                if (activity != null) {
                    // read (activity)::onClick
                    activityOnClickAndroidViewViewOnClickListener = (((mActivityOnClickAndroidViewViewOnClickListener == null) ? (mActivityOnClickAndroidViewViewOnClickListener = new com.norrenix.video.live.databinding.ActivityPersonalProfileBindingImpl.PersonalProfileClickListener()) : mActivityOnClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // All eight views share one listener, so the activity's onClick has to tell them apart
            // by the View it receives.
            this.avatarLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.hospitalLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.areaLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.avatarView.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.editIcon.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.nicknameLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.entryLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
            this.sexLayout.setOnClickListener(activityOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // These calls run only when user info or invalidate is flagged. A change to the
            // activity alone never rewrites the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deptText, userInfoDept);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hospitalText, userInfoHospital);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaText, userInfoArea);
            // The avatar string goes through UserInfo's static loadAcatar together with the avatar
            // frame view, not through a text setter.
            com.norrenix.video.live.bbt_video.personal.info.UserInfo.loadAcatar(this.avatarFrame, userInfoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, userInfoEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userInfoNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sexText, userInfoSex);
        }
    }
    // Listener Stub Implementations
    public static class PersonalProfileClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the activity that clicks are forwarded to. It is replaced on each pass that has
         * the click bit set.
         */
        private com.norrenix.video.live.bbt_video.personal.profile.ui.PersonalProfileActivity value;
        /**
         * Returns null for a null activity, so the caller installs no listener rather than one
         * that would forward to nothing.
         */
        public PersonalProfileClickListener setValue(com.norrenix.video.live.bbt_video.personal.profile.ui.PersonalProfileActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the activity's onClick.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
