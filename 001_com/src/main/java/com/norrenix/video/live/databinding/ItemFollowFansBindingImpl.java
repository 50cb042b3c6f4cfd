/*
 * Binds a UserInfo to a row. setUserInfo, called directly or through setVariable with id 77,
 * stores the object and sets dirty bit 0x1, then the scheduled executeBindings reads avatar, desc
 * and nickName and pushes them into the views. followButton and itemLayout get nothing from this
 * binding. The synchronized mDirtyFlags field is what links the setter to the binding pass.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

public class ItemFollowFansBindingImpl extends ItemFollowFansBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four views found by id fill slots 4 to 7. The constructor casts slot 4 to
        // RelativeLayout, 5 to FrameLayout, 6 to CircleImageView and 7 to the progress button.
        sViewsWithIds.put(2131296702, 4);
        sViewsWithIds.put(2131296700, 5);
        sViewsWithIds.put(2131296703, 6);
        sViewsWithIds.put(2131296699, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemFollowFansBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 sizes the array for slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemFollowFansBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.norrenix.video.apputils.widget.BBT_ProgressButton) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.norrenix.video.apputils.widget.CircleImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.descText.setTag(null);
        this.avatarImage.setTag(null);
        this.nicknameText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x2 is the invalidate-all bit, so the binding mask below is 0x3, that is
                // 0x1 plus 0x2.
                mDirtyFlags = 0x2L;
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
        if (77 == variableId) {
            setUserInfo((com.norrenix.video.live.bbt_video.personal.info.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setUserInfo call arriving later
        // leaves 0x1 set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.personal.info.UserInfo userInfo = mUserInfo;
        java.lang.String userInfoAvatar = null;
        java.lang.String userInfoDesc = null;
        java.lang.String userInfoNickName = null;

        // This branch runs on the constructor's first pass (0x2) and after any setUserInfo call
        // (0x1).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null userInfo all three strings stay null.
                if (userInfo != null) {
                    // read userInfo.avatar
                    userInfoAvatar = userInfo.getAvatar();
                    // read userInfo.desc
                    userInfoDesc = userInfo.getDesc();
                    // read userInfo.nickName
                    userInfoNickName = userInfo.getNickName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, userInfoDesc);
            // The avatar is loaded through the static UserInfo.loadAcatar helper, which receives
            // the image view and the url; the url may be null.
            com.norrenix.video.live.bbt_video.personal.info.UserInfo.loadAcatar(this.avatarImage, userInfoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userInfoNickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
