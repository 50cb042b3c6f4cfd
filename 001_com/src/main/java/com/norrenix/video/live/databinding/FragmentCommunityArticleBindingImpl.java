/*
 * Connects the community article layout's publish view to a CommunityArticleFragment. The refresh
 * layout is the root itself, in slot 0 of a seven-slot array, so no separate root field is kept.
 * Setting the fragment, directly or through setVariable with id 29, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then clears the flags under a lock and installs one reusable
 * CommunityArticleClickListener that calls the fragment's onLoginClick, or removes the listener
 * when the fragment is null.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.community.article.ui.CommunityArticleFragment;

public class FragmentCommunityArticleBindingImpl extends FragmentCommunityArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 2 to 6 by view id to the header, frame layout, login layout, recycler view
        // and footer. Slot 1 is the tagged publish view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296752, 2);
        sViewsWithIds.put(2131296381, 3);
        sViewsWithIds.put(2131296382, 4);
        sViewsWithIds.put(2131296390, 5);
        sViewsWithIds.put(2131296713, 6);
    }
    // listeners
    private CommunityArticleClickListener publishListener;

    public FragmentCommunityArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCommunityArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header in slot 2 is passed as bbtHeader, which the base class also stores as header.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.norrenix.video.refreshlayout.footer.ClassicsFooter) bindings[6]
            , (com.norrenix.video.refreshlayout.header.ClassicsHeader) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.norrenix.video.refreshlayout.BBT_RefreshLayout) bindings[0]
            );
        // Clears the binding tags that mapBindings used to find these two views.
        this.publishView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // The 0x2 flag makes the first pass run even without a fragment, which leaves the publish
        // view with a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag instead of OR-ing it in. A pending 0x1 bit is covered, because
                // both bits lead to the same work.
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
        // 29 is the only id handled. Any other id returns false.
        if (29 == variableId) {
            setCommunityArticleFragment((CommunityArticleFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommunityArticleFragment(@Nullable CommunityArticleFragment CommunityArticleFragment) {
        this.communityArticleFragment = CommunityArticleFragment;
        synchronized(this) {
            // The bit is set under the lock before the rebind request, so the next pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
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
            // Takes a snapshot of the flags and resets them in one locked step. A setter running
            // during the pass leaves its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommunityArticleFragment communityArticleFragment = this.communityArticleFragment;
        CommunityArticleClickListener publishClick = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (communityArticleFragment != null) {
                    // Creates the listener once and retargets it on later passes. setValue returns
                    // the listener only for a non-null fragment.
                    publishClick = ((this.publishListener == null) ? (this.publishListener = new CommunityArticleClickListener()) : this.publishListener).setValue(communityArticleFragment);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null publishClick removes any earlier handler.
            this.publishView.setOnClickListener(publishClick);
        }
    }
    // Listener Stub Implementations
    public static class CommunityArticleClickListener implements android.view.View.OnClickListener{
        private CommunityArticleFragment fragment;
        public CommunityArticleClickListener setValue(CommunityArticleFragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment lets callers hand the result straight to
            // setOnClickListener.
            return (fragment == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // A click on the publish view runs onLoginClick on the fragment. The fragment is set
            // whenever this listener is attached, because executeBindings calls setValue only with
            // a non-null fragment.
            this.fragment.onLoginClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): communityArticleFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
