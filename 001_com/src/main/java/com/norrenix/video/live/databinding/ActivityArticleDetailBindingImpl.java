/*
 * Builds the article-detail binding from seven slots, two of which are included layouts that it
 * owns as child bindings. It has no variables of its own and only forwards work to the content and
 * footer children. invalidateAll, hasPendingBindings and setLifecycleOwner are relayed to both
 * children. executeBindings clears this binding's flags and runs each child's pending bindings. A
 * BR._all change reported by a child sets that child's bit: 0x1 for content, 0x2 for footer.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.norrenix.video.live.R;

public class ActivityArticleDetailBindingImpl extends ActivityArticleDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Seven slots. The footer include is placed under the root (slot 0) as slot 3, and the
        // content include under the scroll view (slot 1) as slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0, new String[] {"news_view_footer_layout"},
            new int[] {3},
            new int[] {R.layout.news_view_footer_layout});
        includedLayouts.setIncludes(1, new String[] {"news_view_content_layout"},
            new int[] {2},
            new int[] {R.layout.news_view_content_layout});
        viewsWithIds = new android.util.SparseIntArray();
        // The refresh layout (slot 4), footer (slot 5) and header (slot 6) are found by id.
        viewsWithIds.put(R.id.refreshLayout, 4);
        viewsWithIds.put(R.id.footer, 5);
        viewsWithIds.put(R.id.header, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityArticleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 matches the IncludedLayouts size, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private ActivityArticleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2, one per included binding, matching the ids 0 and 1 handled
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.norrenix.video.refreshlayout.footer.ClassicsFooter) bindings[5]
            , (com.norrenix.video.live.databinding.NewsViewContentLayoutBinding) bindings[2]
            , (com.norrenix.video.refreshlayout.BBT_RefreshLayout) bindings[4]
            , (com.norrenix.video.live.databinding.NewsViewFooterLayoutBinding) bindings[3]
            , (com.norrenix.video.refreshlayout.header.ClassicsHeader) bindings[6]
            );
        this.scrollView.setTag(null);
        // Registers the content include as a child of this binding; the footer include is
        // registered the same way below.
        setContainedBinding(this.contentLayout);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.footerLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial bit 0x4; the children are invalidated separately right
                // after.
                dirtyFlags = 0x4L;
        }
        // Both children are invalidated too, so one call refreshes the whole screen.
        contentLayout.invalidateAll();
        footerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either child has any, even when this binding's own bits are
        // clear.
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        if (footerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children get the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        contentLayout.setLifecycleOwner(lifecycleOwner);
        footerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the content include and id 1 the footer; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onContentChanged((com.norrenix.video.live.databinding.NewsViewContentLayoutBinding) object, fieldId);
            case 1 :
                return onFooterChanged((com.norrenix.video.live.databinding.NewsViewFooterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onContentChanged(com.norrenix.video.live.databinding.NewsViewContentLayoutBinding contentLayout, int fieldId) {
        switch (fieldId) {
            // Only the all-fields notification marks content dirty; any other field id returns
            // false and leaves the bits alone.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFooterChanged(com.norrenix.video.live.databinding.NewsViewFooterLayoutBinding footerLayout, int fieldId) {
        switch (fieldId) {
            // Same rule for the footer, which sets bit 0x2.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read because no view in this layout depends on
            // them; the children decide what they rebind.
            dirtyFlags = 0;
        }
        // Runs the content child's pending bindings now, then the footer's, on every pass.
        executeBindingsOn(contentLayout);
        executeBindingsOn(footerLayout);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): footer
        flag 2 (0x4L): null
    flag mapping end*/
}
