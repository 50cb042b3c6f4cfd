/*
 * Binds the logged-in Mine header to a MineFragment and a UserInfo. Each setter stores its value,
 * sets its own dirty bit (0x1 for the fragment, 0x2 for the user info) and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and refreshes only the views that
 * depend on them. A fragment change, or the full-rebind bit 0x4, points one shared click listener
 * at the fragment and hands it to the header and the three item layouts. A user info change, or
 * 0x4, rewrites the nickname text.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

/**
 * Binds the logged-in header of the Mine tab: the nickname, and the header and the three item
 * layouts forward their clicks to the fragment.
 */
public class MineLoginLayoutBindingImpl extends MineLoginLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id. The avatar image, the info layout and
        // the message view fill slots 6 to 8, after the tagged views in slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_image, 6);
        sViewsWithIds.put(R.id.info_layout, 7);
        sViewsWithIds.put(R.id.message_image, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private MineFragmentOnClickListenerImpl mMineFragmentOnClickListenerImpl;

    public MineLoginLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 the header, 2 the name, 3 to 5 the item layouts, and 6 to 8
        // the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MineLoginLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag that mapBindings matched on once each view has been found.
        this.headerLayout.setTag(null);
        this.nameText.setTag(null);
        this.firstItemLayout.setTag(null);
        this.secondItemLayout.setTag(null);
        this.thirdItemLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views reflect the variables even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 on its own already falls inside both masks
                // in executeBindings.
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
        // The numeric ids select a setter. Any id not handled here returns false, so the caller
        // knows this layout has no such variable.
        if (51 == variableId) {
            setMineFragment((com.norrenix.video.live.bbt_video.fragment.ui.MineFragment) variable);
        }
        else if (77 == variableId) {
            setUserInfo((com.norrenix.video.live.bbt_video.personal.info.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMineFragment(@Nullable com.norrenix.video.live.bbt_video.fragment.ui.MineFragment MineFragment) {
        this.mMineFragment = MineFragment;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears the same
            // field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setUserInfo(@Nullable com.norrenix.video.live.bbt_video.personal.info.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            // Copying and then zeroing means a setter called during binding sets a fresh bit and
            // triggers another pass, instead of its change being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.fragment.ui.MineFragment mineFragment = mMineFragment;
        MineFragmentOnClickListenerImpl mineFragmentOnClickListener = null;

        // Example: setUserInfo alone leaves 0x2. Since 0x2 & 0x5 is 0, the listeners are left
        // alone; since 0x2 & 0x6 is non-zero, the name is rebound.
        if ((dirtyFlags & 0x5L) != 0) {

                // When the fragment is null the listener stays null, so the header and the three
                // item layouts all lose their click handler together.
                if (mineFragment != null) {
                    // read mineFragment::onClick
                    mineFragmentOnClickListener = (((mMineFragmentOnClickListenerImpl == null) ? (mMineFragmentOnClickListenerImpl = new MineFragmentOnClickListenerImpl()) : mMineFragmentOnClickListenerImpl).setValue(mineFragment));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.headerLayout.setOnClickListener(mineFragmentOnClickListener);
            this.firstItemLayout.setOnClickListener(mineFragmentOnClickListener);
            this.secondItemLayout.setOnClickListener(mineFragmentOnClickListener);
            this.thirdItemLayout.setOnClickListener(mineFragmentOnClickListener);
        }
        com.norrenix.video.live.bbt_video.personal.info.UserInfo userInfo = mUserInfo;
        java.lang.String userInfoNickName = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // With a null user info the nickname passed on is null, which clears the name
                // text.
                if (userInfo != null) {
                    // read userInfo.getNickName()
                    userInfoNickName = userInfo.getNickName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userInfoNickName);
        }
    }
    // Listener Stub Implementations
    public static class MineFragmentOnClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.fragment.ui.MineFragment value;
        /**
         * One instance is reused for the whole binding. setValue re-points it at the new fragment
         * and returns null for a null fragment, so the views then get no listener.
         */
        public MineFragmentOnClickListenerImpl setValue(com.norrenix.video.live.bbt_video.fragment.ui.MineFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mineFragment
        flag 1 (0x2L): userInfo
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
