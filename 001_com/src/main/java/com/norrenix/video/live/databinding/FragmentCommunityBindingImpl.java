/*
 * Wires the community tab's search title, publish banner and channel-manager icon to click
 * handlers on a CommunityFragment. setCommunityFragment stores the fragment, marks it dirty and
 * asks for a rebind. executeBindings later takes the dirty flags under the lock, wraps the
 * fragment in one reusable listener per view and attaches them. A null fragment yields null
 * listeners, which detaches the click handlers. The indicator and view pager are only looked up by
 * id and get no bindings.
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
 * Binds the community tab: the search box, the publish button and the channel manager icon
 * forward their clicks to the fragment.
 */
public class FragmentCommunityBindingImpl extends FragmentCommunityBinding {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no binding expression to their slot in the
     * bindings array; slots 0 to 3 are filled from the layout's binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    // views
    // listeners
    private CommunityFragmentOnSearchClickListenerImpl mCommunityFragmentOnSearchClickListenerImpl;
    private CommunityFragmentOnPublishClickListenerImpl mCommunityFragmentOnPublishClickListenerImpl;
    private CommunityFragmentOnChannelManagerClickListenerImpl mCommunityFragmentOnChannelManagerClickListenerImpl;

    public FragmentCommunityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up 6 views: slots 0 to 3 from tags, and 4 and 5 from the ids above. Index 5 is the
        // highest slot, so the size must stay at least 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCommunityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.norrenix.video.live.widget.indicator.BBT_Indicator) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        // Removes the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.bannerImage.setTag(null);
        this.iconView.setTag(null);
        // Ties the root view back to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the listener state even if no fragment is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag. executeBindings tests 0x3, so either this flag or
                // the fragment flag 0x1 makes it reapply all three listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own flags count, because there are no child bindings to ask.
     */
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
        // 29 is the same property id that setCommunityFragment announces. Any other id is ignored
        // and reported as false.
        if (29 == variableId) {
            setCommunityFragment((com.norrenix.video.live.bbt_video.fragment.ui.CommunityFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommunityFragment(@Nullable com.norrenix.video.live.bbt_video.fragment.ui.CommunityFragment CommunityFragment) {
        this.communityFragment = CommunityFragment;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to read and clear the
            // flags, so a set made during a pass is kept for the next pass and not lost.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that the fragment changed.
        notifyPropertyChanged(29);
        // Schedules executeBindings instead of running it now, so several sets made before the
        // pass are merged into one.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together means anything marked dirty while the views
            // are being updated triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.fragment.ui.CommunityFragment communityFragment = this.communityFragment;
        CommunityFragmentOnSearchClickListenerImpl communityFragmentOnSearchClickListener = null;
        CommunityFragmentOnPublishClickListenerImpl communityFragmentOnPublishClickListener = null;
        CommunityFragmentOnChannelManagerClickListenerImpl communityFragmentOnChannelManagerClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null fragment all three listeners stay null, and the setOnClickListener
                // calls below then remove any handlers set earlier.
                if (communityFragment != null) {
                    // read communityFragment::onSearchClick
                    communityFragmentOnSearchClickListener = (((mCommunityFragmentOnSearchClickListenerImpl == null) ? (mCommunityFragmentOnSearchClickListenerImpl = new CommunityFragmentOnSearchClickListenerImpl()) : mCommunityFragmentOnSearchClickListenerImpl).setValue(communityFragment));
                    // read communityFragment::onPublishClick
                    communityFragmentOnPublishClickListener = (((mCommunityFragmentOnPublishClickListenerImpl == null) ? (mCommunityFragmentOnPublishClickListenerImpl = new CommunityFragmentOnPublishClickListenerImpl()) : mCommunityFragmentOnPublishClickListenerImpl).setValue(communityFragment));
                    // read communityFragment::onChannelManagerClick
                    communityFragmentOnChannelManagerClickListener = (((mCommunityFragmentOnChannelManagerClickListenerImpl == null) ? (mCommunityFragmentOnChannelManagerClickListenerImpl = new CommunityFragmentOnChannelManagerClickListenerImpl()) : mCommunityFragmentOnChannelManagerClickListenerImpl).setValue(communityFragment));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.titleView.setOnClickListener(communityFragmentOnSearchClickListener);
            // Each view gets its own listener object. These are kept in fields and reused on every
            // pass, with only the fragment swapped in.
            this.bannerImage.setOnClickListener(communityFragmentOnPublishClickListener);
            this.iconView.setOnClickListener(communityFragmentOnChannelManagerClickListener);
        }
    }
    // Listener Stub Implementations
    public static class CommunityFragmentOnSearchClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.fragment.ui.CommunityFragment value;
        /**
         * Stores the fragment and returns this. For a null fragment it returns null, so the caller
         * hands no listener to the view.
         */
        public CommunityFragmentOnSearchClickListenerImpl setValue(com.norrenix.video.live.bbt_video.fragment.ui.CommunityFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the fragment held at the last setValue, passing the clicked view.
            this.value.onSearchClick(arg0); 
        }
    }
    public static class CommunityFragmentOnPublishClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.fragment.ui.CommunityFragment value;
        public CommunityFragmentOnPublishClickListenerImpl setValue(com.norrenix.video.live.bbt_video.fragment.ui.CommunityFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPublishClick(arg0); 
        }
    }
    public static class CommunityFragmentOnChannelManagerClickListenerImpl implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.fragment.ui.CommunityFragment value;
        public CommunityFragmentOnChannelManagerClickListenerImpl setValue(com.norrenix.video.live.bbt_video.fragment.ui.CommunityFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChannelManagerClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): communityFragment
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
