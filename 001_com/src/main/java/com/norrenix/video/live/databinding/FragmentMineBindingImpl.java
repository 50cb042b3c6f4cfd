/*
 * Connects a MineFragment and a UserInfo to the views of an inflated layout. The public
 * constructor maps the view tree into an array. The private constructor hands those views to the
 * base class and clears their binding tags. The setters record what changed as bits in dirtyFlags
 * and ask for a rebind. executeBindings reads and clears those bits under a lock. It then points
 * six views' clicks at the fragment, loads the avatar image from the user info, and runs any
 * bindings inflated from the two view stubs.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.fragment.ui.MineFragment;
import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Created on the first rebind that has a non-null fragment and reused on every later rebind,
     * so one listener instance serves all six clickable views.
     */
    private MineClickForwarder clickForwarder;
    /**
     * Bit 1 means the fragment changed, bit 2 means the user info changed, and bit 8 means
     * everything must be rebound. The all-ones start value is replaced by 8 when the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // view ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131296959, 8);
        viewIdMap.put(2131296960, 9);
        viewIdMap.put(2131296691, 10);
        viewIdMap.put(2131296844, 11);
        viewIdMap.put(2131296955, 12);
        viewIdMap.put(2131296952, 13);
        viewIdMap.put(2131296953, 14);
        viewIdMap.put(2131297551, 15);
        viewIdMap.put(2131296958, 16);
    }

    public FragmentMineBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // The array has 17 slots, indices 0 to 16. The id map fills slots 8 to 16, and mapBindings
        // fills slots 0 to 7 from the views' binding tags.
        this(component,
                root,
                ViewDataBinding.mapBindings(component, root, 17, includedLayouts, viewIdMap));
    }

    private FragmentMineBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each view is picked out of the array by index. The two ViewStubs are wrapped in
        // ViewStubProxy so their later inflation can be tracked.
        super(component, root, 0, (LinearLayout) bindings[6], (LinearLayout) bindings[5], (FrameLayout) bindings[10],
                (View) bindings[11], (GlideImageView) bindings[1], new ViewStubProxy((ViewStub) bindings[13]), (GlideImageView) bindings[14],
                new ViewStubProxy((ViewStub) bindings[12]), (LinearLayout) bindings[16], (FrameLayout) bindings[8], (ImageView) bindings[9],
                (LinearLayout) bindings[4], (LinearLayout) bindings[2], (LinearLayout) bindings[7], (TextView) bindings[15],
                (LinearLayout) bindings[3]);
        // Tags are cleared on the root and on every view this binding later gives a listener or an
        // image.
        this.settingsLayout.setTag(null);
        this.messageLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        // Links each stub to this binding so that a binding inflated from the stub can be reached
        // through getBinding() during executeBindings.
        this.loginStub.setContainingBinding(this);
        this.logoutStub.setContainingBinding(this);
        this.iconView.setTag(null);
        this.followLayout.setTag(null);
        this.fansLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Sets bit 8, so the first pass runs both the listener branch and the avatar branch even
        // if no setter has been called.
        invalidateAll();
    }

    @Override
    public void setFragment(@Nullable MineFragment fragment) {
        // The field is assigned before the bit is set, so a pass triggered by this call sees the
        // new fragment. Observers are notified with id 51, the same id setVariable uses for this
        // variable.
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setUserInfo(@Nullable UserInfo userInfo) {
        // Example: after only this setter runs, dirtyFlags is 2. In executeBindings, 2 & 9 is 0,
        // so the listeners are left alone, while 2 & 10 is 2, so the avatar is reloaded.
        this.userInfo = userInfo;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    public void setBoundView(@Nullable View boundView) {
        // Unused
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and reset under the lock. A setter that runs after this point sets
        // its bit again and requests another pass, so its change is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MineFragment fragment = this.fragment;
        UserInfo userInfo = this.userInfo;
        String userInfoAvatar = null;
        MineClickForwarder fragmentOnClickAndroidViewViewOnClickListener = null;
        // Mask 9 is the fragment bit 1 plus the full-rebind bit 8. When the fragment is null, the
        // listener stays null and the six views below have their click listener cleared.
        if ((dirtyFlags & 9L) != 0) {
            if (fragment != null) {
                MineClickForwarder clickForwarderTemp = this.clickForwarder;
                if (clickForwarderTemp == null) {
                    clickForwarderTemp = new MineClickForwarder();
                    this.clickForwarder = clickForwarderTemp;
                }
                fragmentOnClickAndroidViewViewOnClickListener = clickForwarderTemp.bind(fragment);
            }
        }
        // Mask 10 is the user-info bit 2 plus bit 8. A null userInfo leaves userInfoAvatar null,
        // and that null is still passed to loadAcatar.
        if ((dirtyFlags & 10L) != 0) {
            if (userInfo != null) {
                userInfoAvatar = userInfo.getAvatar();
            }
        }
        if ((dirtyFlags & 9L) != 0) {
            this.settingsLayout.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.messageLayout.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.iconView.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.followLayout.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.fansLayout.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.nameText.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 10L) != 0) {
            UserInfo.loadAcatar(this.avatar, userInfoAvatar);
        }
        // A stub has a binding only once it has been inflated. Its pending bindings are run in
        // this same pass.
        if (this.loginStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(loginStub.getBinding());
        }
        if (this.logoutStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(logoutStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first pass, because invalidateAll leaves bit
            // 8 set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 1 or 2 is replaced by 8. Bit 8 is in both
            // masks, so no branch is skipped.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setFragment((MineFragment) variable);
        }
        else if (77 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else if (82 == variableId) {
            setBoundView((View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sends every click to fragment.onClick. bind returns null for a null fragment, and
     * executeBindings only calls bind with a non-null fragment, so an attached forwarder always
     * holds one.
     */
    public static class MineClickForwarder implements View.OnClickListener{
        private MineFragment fragment;

        public MineClickForwarder bind(MineFragment fragment){
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onClick(view);
        }
    }
}
