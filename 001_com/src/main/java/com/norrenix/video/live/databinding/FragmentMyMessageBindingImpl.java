/*
 * Connects a BaseMessageFragment to an inflated layout so that clicks on textView call the
 * fragment's onLoginClick. setFragment sets bit 1 and requests a rebind. executeBindings reads and
 * clears the bits under a lock, then attaches a cached forwarder bound to the fragment, or null
 * when there is none.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.personal.message.ui.BaseMessageFragment;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public class FragmentMyMessageBindingImpl extends FragmentMyMessageBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;

    /**
     * The root at slot 0, held only so its binding tag can be cleared.
     */
    @NonNull
    private final FrameLayout frameLayout;

    /**
     * Created on the first bind with a non-null fragment and reused afterwards.
     */
    private MessageClickForwarder clickForwarder;
    /**
     * Bit 1 means the fragment changed and bit 2 means everything must be rebound. The constructor
     * replaces the all-ones start value with 2.
     */
    private long dirtyFlags = -1L;

    /**
     * bind returns null for a null fragment, and executeBindings binds only a non-null one, so an
     * attached forwarder always has a fragment to call.
     */
    public static class MessageClickForwarder implements View.OnClickListener{
        private BaseMessageFragment fragment;

        public MessageClickForwarder bind(BaseMessageFragment fragment){
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onLoginClick(view);
        }
    }

    static {
        includedLayouts = null;
        // view ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131297186, 2);
        viewIdMap.put(2131296752, 3);
        viewIdMap.put(2131297024, 4);
        viewIdMap.put(2131296713, 5);
        viewIdMap.put(2131296898, 6);
    }

    public FragmentMyMessageBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // The array has 7 slots. The id map fills slots 2 to 6, slot 1 is the text view and slot 0
        // is the root.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, includedLayouts, viewIdMap));
    }

    private FragmentMyMessageBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (ClassicsFooter)objects[5], (ClassicsHeader)objects[3], (TextView)objects[1], (LinearLayout)objects[6], (RecyclerView)objects[4], (BBT_RefreshLayout)objects[2]);
        this.textView.setTag((Object)null);
        this.frameLayout = (FrameLayout)objects[0];
        this.frameLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Sets bit 1 and notifies observers with id 19, the id setVariable maps here.
     */
    public void setFragment(@Nullable BaseMessageFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and resets the flags together, so a setter that runs during the pass re-marks
            // its bit.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BaseMessageFragment fragment = this.fragment;
        MessageClickForwarder fragmentOnLoginClickAndroidViewViewOnClickListener = null;
        // Example: after setFragment(null), dirtyFlags is 1 and 3 & 1 is 1. Binding is skipped
        // because the fragment is null, so textView's listener is set to null.
        if ((3L & dirtyFlags) != 0L && fragment != null) {
            MessageClickForwarder innerFragmentOnLoginClickAndroidViewViewOnClickListener = this.clickForwarder;
            if (innerFragmentOnLoginClickAndroidViewViewOnClickListener == null) {
                innerFragmentOnLoginClickAndroidViewViewOnClickListener = new MessageClickForwarder();
                this.clickForwarder = innerFragmentOnLoginClickAndroidViewViewOnClickListener;
            }

            fragmentOnLoginClickAndroidViewViewOnClickListener = innerFragmentOnLoginClickAndroidViewViewOnClickListener.bind(fragment);
        }

        if ((3L & dirtyFlags) != 0L) {
            this.textView.setOnClickListener(fragmentOnLoginClickAndroidViewViewOnClickListener);
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns 2, replacing any pending bit 1, which mask 3 still covers.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * Only id 19 is handled. Other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            this.setFragment((BaseMessageFragment)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * The local field count is 0, so nothing is observed and this always returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
