/*
 * Connects a MyArticleFragment to an inflated layout so that two views send their clicks to it.
 * Clicks on imageView go to onBackClick, and clicks on a FrameLayout go to onPublishClick.
 * setFragment sets bit 1 in dirtyFlags and requests a rebind. executeBindings then reads and
 * clears the bits under a lock and sets or clears both listeners. The two forwarder objects are
 * created lazily and reused, so a rebind only repoints them at the current fragment.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenix.video.live.bbt_video.personal.article.ui.MyArticleFragment;
import com.norrenix.video.refreshlayout.BBT_RefreshLayout;
import com.norrenix.video.refreshlayout.footer.ClassicsFooter;
import com.norrenix.video.refreshlayout.header.ClassicsHeader;

public class FragmentMyArticleBindingImpl extends FragmentMyArticleBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewIdMap;

    /**
     * The view at index 2, which the base class does not expose, is kept here so the publish
     * listener can be attached to it.
     */
    @NonNull
    private final FrameLayout frameLayout;

    /**
     * Each forwarder is created the first time a non-null fragment is bound and is reused on later
     * rebinds.
     */
    private MyArticleSecondClickForwarder secondClickForwarder;
    private MyArticleClickForwarder clickForwarder;
    /**
     * Bit 1 means the fragment changed and bit 2 means everything must be rebound. The all-ones
     * start value is replaced by 2 in the constructor.
     */
    private long dirtyFlags = -1L;

    /**
     * Attached to frameLayout. A forwarder is attached only after bind received a non-null
     * fragment, because bind returns null otherwise.
     */
    public static class MyArticleClickForwarder implements View.OnClickListener{
        private MyArticleFragment fragment;

        public MyArticleClickForwarder bind(MyArticleFragment fragment){
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onPublishClick(view);
        }
    }

    /**
     * Attached to imageView, and follows the same null rule as the publish forwarder.
     */
    public static class MyArticleSecondClickForwarder implements View.OnClickListener{
        private MyArticleFragment fragment;

        public MyArticleSecondClickForwarder bind(MyArticleFragment fragment){
            this.fragment = fragment;
            return (fragment == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            fragment.onBackClick(view);
        }
    }

    static {
        includedLayouts = null;
        // view ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131297014, 3);
        viewIdMap.put(2131296912, 4);
        viewIdMap.put(2131297186, 5);
        viewIdMap.put(2131296752, 6);
        viewIdMap.put(2131297013, 7);
        viewIdMap.put(2131296713, 8);
    }

    public FragmentMyArticleBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // The array has 9 slots. The id map fills slots 3 to 8, and slots 0 to 2 come from the
        // views' binding tags. Slot 0 is the root, which becomes contentLayout.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, includedLayouts, viewIdMap));
    }

    private FragmentMyArticleBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (ClassicsFooter)objects[8], (ClassicsHeader)objects[6], (ImageView)objects[1], (TextView)objects[4], (LinearLayout)objects[0], (RecyclerView)objects[7], (RelativeLayout)objects[3], (BBT_RefreshLayout)objects[5]);
        // Clears the binding tags on the root and on the two views that receive listeners.
        this.imageView.setTag((Object)null);
        this.frameLayout = (FrameLayout)objects[2];
        this.frameLayout.setTag((Object)null);
        this.contentLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Sets bit 1 and notifies observers with id 52, the same id setVariable accepts.
     */
    public void setFragment(@Nullable MyArticleFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and resets the flags together, so a setter that runs during the pass sets its
            // bit again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MyArticleFragment fragment = this.fragment;
        MyArticleSecondClickForwarder fragmentOnBackClickAndroidViewViewOnClickListener = null;
        MyArticleClickForwarder fragmentOnPublishClickAndroidViewViewOnClickListener = null;
        // Mask 3 covers both bits. The forwarders are touched only when there is a fragment to
        // bind.
        if ((3L & dirtyFlags) != 0L && fragment != null) {
            MyArticleSecondClickForwarder innerFragmentOnBackClickAndroidViewViewOnClickListener = this.secondClickForwarder;
            if (innerFragmentOnBackClickAndroidViewViewOnClickListener == null) {
                innerFragmentOnBackClickAndroidViewViewOnClickListener = new MyArticleSecondClickForwarder();
                this.secondClickForwarder = innerFragmentOnBackClickAndroidViewViewOnClickListener;
            }

            fragmentOnBackClickAndroidViewViewOnClickListener = innerFragmentOnBackClickAndroidViewViewOnClickListener.bind(fragment);
            MyArticleClickForwarder innerFragmentOnPublishClickAndroidViewViewOnClickListener = this.clickForwarder;
            if (innerFragmentOnPublishClickAndroidViewViewOnClickListener == null) {
                innerFragmentOnPublishClickAndroidViewViewOnClickListener = new MyArticleClickForwarder();
                this.clickForwarder = innerFragmentOnPublishClickAndroidViewViewOnClickListener;
            }

            fragmentOnPublishClickAndroidViewViewOnClickListener = innerFragmentOnPublishClickAndroidViewViewOnClickListener.bind(fragment);
        }

        // Example: setFragment(null) leaves dirtyFlags at 1, and 3 & 1 is 1. The block above is
        // skipped because the fragment is null, so both views get a null listener and their clicks
        // are cleared.
        if ((3L & dirtyFlags) != 0L) {
            this.imageView.setOnClickListener(fragmentOnBackClickAndroidViewViewOnClickListener);
            this.frameLayout.setOnClickListener(fragmentOnPublishClickAndroidViewViewOnClickListener);
        }

    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns 2 and drops a pending bit 1, which does no harm because mask 3 still runs
            // the full listener branch.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * Only id 52 is recognised. Any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            this.setFragment((MyArticleFragment)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * No observable fields were registered (the local field count is 0), so this always returns
     * false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
