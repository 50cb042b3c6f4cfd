/*
 * Connects a BaseCollectFragment to an inflated layout so that three text views send their clicks
 * to it. Clicks on textView go to onTextClick, clicks on countText go to onCountClick, and clicks
 * on statusText go to onStatusClick. setFragment sets bit 1 and requests a rebind. executeBindings
 * snapshots and clears the bits under a lock, repoints the three cached forwarders at the current
 * fragment, and attaches them, or null when there is no fragment.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.personal.collect.ui.BaseCollectFragment;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public class FragmentMyCollectBindingImpl extends FragmentMyCollectBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;

    /**
     * Each of the three forwarders is created lazily on the first bind with a non-null fragment
     * and then reused.
     */
    private CollectThreeClickForwarder threeClickForwarder;
    private CollectOneClickForwarder oneClickForwarder;
    private CollectTwoClickForwarder twoClickForwarder;
    /**
     * Bit 1 means the fragment changed and bit 2 means everything must be rebound. The all-ones
     * start value is replaced by 2 during construction.
     */
    private long dirtyFlags = -1L;
    /**
     * The root at slot 0. It is held here only so its binding tag can be cleared.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Attached to statusText. bind returns null for a null fragment, and executeBindings binds
     * only a non-null one, so an attached forwarder always has a fragment.
     */
    public static class CollectThreeClickForwarder implements View.OnClickListener{
        private BaseCollectFragment fragment;

        public CollectThreeClickForwarder bind(BaseCollectFragment fragment){
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onStatusClick(view);
        }
    }

    /**
     * Attached to countText, with the same null rule.
     */
    public static class CollectOneClickForwarder implements View.OnClickListener{
        private BaseCollectFragment fragment;

        public CollectOneClickForwarder bind(BaseCollectFragment fragment){
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onCountClick(view);
        }
    }

    /**
     * Attached to textView, with the same null rule.
     */
    public static class CollectTwoClickForwarder implements View.OnClickListener{
        private BaseCollectFragment fragment;

        public CollectTwoClickForwarder bind(BaseCollectFragment fragment){
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onTextClick(view);
        }
    }

    static {
        includedLayouts = null;
        // view ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131297186, 4);
        viewIdMap.put(2131296752, 5);
        viewIdMap.put(2131296534, 6);
        viewIdMap.put(2131296713, 7);
        viewIdMap.put(2131296898, 8);
        viewIdMap.put(2131296531, 9);
    }

    public FragmentMyCollectBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // The array has 10 slots. The id map fills slots 4 to 9, and slots 0 to 3 come from the
        // views' binding tags.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, includedLayouts, viewIdMap));
    }

    private FragmentMyCollectBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // Slot 3 is textView, slot 1 is countText and slot 2 is statusText. These are the three
        // views that get listeners.
        super(component, view, 0, (LinearLayout)objects[9], (RecyclerView)objects[6], (TextView)objects[3], (ClassicsFooter)objects[7], (ClassicsHeader)objects[5], (TextView)objects[1], (LinearLayout)objects[8], (TextView)objects[2], (BBT_RefreshLayout)objects[4]);
        // Clears the binding tags on the three clickable text views and the root.
        this.textView.setTag((Object)null);
        this.countText.setTag((Object)null);
        this.rootLayout = (RelativeLayout)objects[0];
        this.rootLayout.setTag((Object)null);
        this.statusText.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Sets bit 1 and notifies observers with id 18, the id setVariable maps to this setter.
     */
    public void setFragment(@Nullable BaseCollectFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a concurrent setter re-marks its bit
            // and a later pass picks up its change.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BaseCollectFragment fragment = this.fragment;
        CollectThreeClickForwarder fragmentOnStatusClickAndroidViewViewOnClickListener = null;
        CollectOneClickForwarder fragmentOnCountClickAndroidViewViewOnClickListener = null;
        CollectTwoClickForwarder fragmentOnTextClickAndroidViewViewOnClickListener = null;
        // Mask 3 is bit 1 or bit 2. All three forwarders are created or reused and bound only when
        // a fragment exists.
        if ((3L & dirtyFlags) != 0L && fragment != null) {
            CollectThreeClickForwarder innerFragmentOnStatusClickAndroidViewViewOnClickListener = this.threeClickForwarder;
            if (innerFragmentOnStatusClickAndroidViewViewOnClickListener == null) {
                innerFragmentOnStatusClickAndroidViewViewOnClickListener = new CollectThreeClickForwarder();
                this.threeClickForwarder = innerFragmentOnStatusClickAndroidViewViewOnClickListener;
            }

            fragmentOnStatusClickAndroidViewViewOnClickListener = innerFragmentOnStatusClickAndroidViewViewOnClickListener.bind(fragment);
            CollectOneClickForwarder innerFragmentOnCountClickAndroidViewViewOnClickListener = this.oneClickForwarder;
            if (innerFragmentOnCountClickAndroidViewViewOnClickListener == null) {
                innerFragmentOnCountClickAndroidViewViewOnClickListener = new CollectOneClickForwarder();
                this.oneClickForwarder = innerFragmentOnCountClickAndroidViewViewOnClickListener;
            }

            fragmentOnCountClickAndroidViewViewOnClickListener = innerFragmentOnCountClickAndroidViewViewOnClickListener.bind(fragment);
            CollectTwoClickForwarder innerFragmentOnTextClickAndroidViewViewOnClickListener = this.twoClickForwarder;
            if (innerFragmentOnTextClickAndroidViewViewOnClickListener == null) {
                innerFragmentOnTextClickAndroidViewViewOnClickListener = new CollectTwoClickForwarder();
                this.twoClickForwarder = innerFragmentOnTextClickAndroidViewViewOnClickListener;
            }

            fragmentOnTextClickAndroidViewViewOnClickListener = innerFragmentOnTextClickAndroidViewViewOnClickListener.bind(fragment);
        }

        // Example: after invalidateAll with a fragment set, dirtyFlags is 2 and 3 & 2 is 2. All
        // three listeners are set. With a null fragment all three stay null and clicks are
        // cleared.
        if ((3L & dirtyFlags) != 0L) {
            this.textView.setOnClickListener(fragmentOnTextClickAndroidViewViewOnClickListener);
            this.countText.setOnClickListener(fragmentOnCountClickAndroidViewViewOnClickListener);
            this.statusText.setOnClickListener(fragmentOnStatusClickAndroidViewViewOnClickListener);
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bit 1 with 2, which mask 3 still covers.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * Only id 18 is handled. Other ids return false without changing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            this.setFragment((BaseCollectFragment)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * The local field count is 0, so there are no observed fields and this always returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
