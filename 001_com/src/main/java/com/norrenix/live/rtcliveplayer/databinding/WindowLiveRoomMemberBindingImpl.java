/*
 * Binds a LiveRoomMemberWindow to the member popup by attaching click listeners to the mute-all
 * text and the dismiss text; no text or data values are bound. setWindow or invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings then snapshots the bits and, when a window
 * is present, points two cached listener objects at it and installs them. Each listener forwards a
 * click to one window method.
 */
package com.norrenix.live.rtcliveplayer.databinding;

import binding.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.live.rtcliveplayer.R;
import com.norrenix.live.rtcliveplayer.widget.popupwindow.LiveRoomMemberWindow;

public class WindowLiveRoomMemberBindingImpl extends WindowLiveRoomMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ten plain views are located by id into slots 3 to 12; slots 0 to 2 are the tagged root
        // drawer, the mute-all text and the dismiss text.
        sViewsWithIds.put(R.id.room_member_ll, 3);
        sViewsWithIds.put(R.id.room_member_num_ll, 4);
        sViewsWithIds.put(R.id.room_member_num_tv, 5);
        sViewsWithIds.put(R.id.room_member_divider, 6);
        sViewsWithIds.put(R.id.all_member_rl, 7);
        sViewsWithIds.put(R.id.mute_all_member_ll, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.room_member_rv, 10);
        sViewsWithIds.put(R.id.footer, 11);
        sViewsWithIds.put(R.id.header, 12);
    }

    /**
     * Listener objects are cached per binding, so each rebind retargets the same instances instead
     * of allocating new ones.
     */
    private WindowLiveRoomMemberBindingImpl.MuteAllClickListener mAndroidViewViewOnClickListenerAndroidViewViewOnClickListener0;
    private WindowLiveRoomMemberBindingImpl.CloseClickListener mAndroidViewViewOnClickListenerAndroidViewViewOnClickListener1;

    public WindowLiveRoomMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the inflated views into 13 slots matching the indices used in the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private WindowLiveRoomMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes drawerLayout; slot 1 becomes muteAllText and slot 2 becomes
        // closeText.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[7]
                , (com.norrenix.video.apputils.widget.bottompopupwiew.PopupDrawerLayout) bindings[0]
                , (com.norrenix.video.refreshlayout.footer.ClassicsFooter) bindings[11]
                , (com.norrenix.video.refreshlayout.header.ClassicsHeader) bindings[12]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (com.norrenix.video.refreshlayout.BBT_RefreshLayout) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        );
        // Clears the tags that mapBindings used to find the three bound views.
        this.drawerLayout.setTag(null);
        this.muteAllText.setTag(null);
        this.closeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After a full invalidation only 0x2 remains, and that still passes the 0x3 checks in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is left untouched and reported as not set.
        if (BR.window == variableId) {
            setWindow((LiveRoomMemberWindow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWindow(@Nullable LiveRoomMemberWindow Window) {
        // The window is stored before bit 0x1 is set, so the next binding pass reads it.
        this.mWindow = Window;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.window);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a setWindow arriving mid-pass sets a new bit and
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.live.rtcliveplayer.widget.popupwindow.LiveRoomMemberWindow window = mWindow;
        android.view.View.OnClickListener androidViewViewOnClickListenerWindowOnMuteAllClickAndroidViewViewJavaLangObjectNull = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerWindowOnUnmuteAllClickAndroidViewViewJavaLangObjectNull = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // When window is null both locals stay null, so the setOnClickListener calls below
            // remove any earlier listeners.
            if (window != null) {
                // listeners are created once and reused for every rebind
                if (mAndroidViewViewOnClickListenerAndroidViewViewOnClickListener0 == null) {
                    mAndroidViewViewOnClickListenerAndroidViewViewOnClickListener0 = new MuteAllClickListener();
                }
                // For a non-null window, setWindow returns the listener itself, so the local holds
                // a ready listener.
                androidViewViewOnClickListenerWindowOnMuteAllClickAndroidViewViewJavaLangObjectNull = mAndroidViewViewOnClickListenerAndroidViewViewOnClickListener0.setWindow(window);
                if (mAndroidViewViewOnClickListenerAndroidViewViewOnClickListener1 == null) {
                    mAndroidViewViewOnClickListenerAndroidViewViewOnClickListener1 = new CloseClickListener();
                }
                // The listener installed on closeText forwards its clicks to
                // window.onUnmuteAllClick.
                androidViewViewOnClickListenerWindowOnUnmuteAllClickAndroidViewViewJavaLangObjectNull = mAndroidViewViewOnClickListenerAndroidViewViewOnClickListener1.setWindow(window);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are updated on the same window bit, so they always change together.
            this.muteAllText.setOnClickListener(androidViewViewOnClickListenerWindowOnMuteAllClickAndroidViewViewJavaLangObjectNull);
            this.closeText.setOnClickListener(androidViewViewOnClickListenerWindowOnUnmuteAllClickAndroidViewViewJavaLangObjectNull);
        }
    }
    // Listener Stub Implementations
    public static class MuteAllClickListener implements android.view.View.OnClickListener {
        private LiveRoomMemberWindow value;

        /**
         * Returning null for a null window lets the caller install no listener at all when there
         * is no window.
         */
        public WindowLiveRoomMemberBindingImpl.MuteAllClickListener setWindow(LiveRoomMemberWindow value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is set before this listener is handed out, and on each rebind the cached
            // instance follows the latest window.
            this.value.onMuteAllClick(arg0);
        }
    }

    public static class CloseClickListener implements android.view.View.OnClickListener {
        private LiveRoomMemberWindow value;

        public WindowLiveRoomMemberBindingImpl.CloseClickListener setWindow(LiveRoomMemberWindow value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Clicks on closeText arrive here and call onUnmuteAllClick on the current window.
            this.value.onUnmuteAllClick(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
          flag 0 (0x1L): window
          flag 1 (0x2L): null
      flag mapping end*/
}
