/*
 * Binds one user row of a search list to a UserInfo: setUser stores the user, and executeBindings
 * later reads avatar, nickname, hospital and dept, writes the texts, loads the avatar through
 * UserInfo.loadAcatar and hides deptView when hospital or dept is an empty string. Setters and
 * invalidateAll only set bits in mDirtyFlags under the object's lock and call requestRebind.
 * executeBindings takes and clears those bits and touches the views only when bit 0x1 or 0x4 is
 * among them. The constructor maps every view in one mapBindings pass before any of this runs.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

public class ItemSearchUserBindingImpl extends ItemSearchUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views get slots 6 to 9 of the bindings array; the constructor clears tags only
        // on views from slots 0 to 5.
        sViewsWithIds.put(R.id.userView, 6);
        sViewsWithIds.put(R.id.follow_view_layout, 7);
        sViewsWithIds.put(R.id.gender_icon, 8);
        sViewsWithIds.put(R.id.follow_iv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView deptView;

    public ItemSearchUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is one more than the highest slot index used, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSearchUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norrenix.video.apputils.widget.BBT_ProgressButton) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.norrenix.video.apputils.widget.CircleImageView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deptView = (android.widget.TextView) bindings[4];
        this.deptView.setTag(null);
        this.mNameView.setTag(null);
        this.mDescView.setTag(null);
        this.mAvatarView.setTag(null);
        this.mFollowView.setTag(null);
        setRootTag(root);
        // Runs the first bind even if setUser is never called; with a null user every text is set
        // to null and deptView stays visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops the initial all-ones value and leaves only bit
                // 0x4, which executeBindings accepts through its 0x5 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 77 goes to setUser and 82 to setHandler; any other id returns false, and an object of
        // the wrong type for 77 throws ClassCastException at the cast.
        if (77 == variableId) {
            setUser((com.norrenix.video.live.bbt_video.personal.info.UserInfo) variable);
        }
        else if (82 == variableId) {
            setHandler((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.norrenix.video.live.bbt_video.personal.info.UserInfo User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    public void setHandler(@Nullable android.view.View Handler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setter running during this pass sets
            // bits for the next pass rather than having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.personal.info.UserInfo user = mUser;
        java.lang.String userAvatar = null;
        java.lang.String userNickName = null;
        java.lang.String userHospital = null;
        java.lang.String userDept = null;
        boolean userHospitalEmpty = false;
        boolean userDeptEmpty = false;
        boolean userHospitalOrDeptEmpty = false;
        int userHospitalOrDeptEmptyViewGONEViewVISIBLE = 0;

        // Mask 0x5 is the user bit 0x1 plus the invalidate-all bit 0x4; after setUser alone, 0x1 &
        // 0x5 = 0x1, so the values are recomputed.
        if ((dirtyFlags & 0x5L) != 0) {



                if (user != null) {
                    // read user.avatar
                    userAvatar = user.getAvatar();
                    // read user.nickName
                    userNickName = user.getNickName();
                    // read user.hospital
                    userHospital = user.getHospital();
                    // read user.dept
                    userDept = user.getDept();
                }


                // A null hospital or dept counts as not empty; hospital "" with dept "ENT" gives
                // GONE, while both null gives VISIBLE.
                if (userHospital != null) {
                    // read user.hospital.equals("")
                    userHospitalEmpty = userHospital.equals("");
                }
                if (userDept != null) {
                    // read user.dept.equals("")
                    userDeptEmpty = userDept.equals("");
                }
                userHospitalOrDeptEmpty = userHospitalEmpty | userDeptEmpty;
            // These branch bits go only into the local copy, never into mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(userHospitalOrDeptEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // hidden when hospital or dept is empty
                userHospitalOrDeptEmptyViewGONEViewVISIBLE = ((userHospitalOrDeptEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.deptView.setVisibility(userHospitalOrDeptEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, userDept);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDescView, userHospital);
            com.norrenix.video.live.bbt_video.personal.info.UserInfo.loadAcatar(this.mAvatarView, userAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mFollowView, userNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 3 (0x8L): hospital and dept not empty
        flag 4 (0x10L): hospital or dept empty
    flag mapping end*/
}
