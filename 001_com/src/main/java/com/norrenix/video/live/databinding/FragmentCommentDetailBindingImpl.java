/*
 * Binds the comment detail screen, which has no variables of its own but includes
 * layout_comment_detail as a child binding. The constructor links that child with
 * setContainedBinding. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner
 * each forward to the child, so the parent's rebind pass also runs the child's pass. One local
 * field slot observes the child: a change with field id 0 sets dirty bit 0x1, and onFieldChange
 * reports it as handled.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentCommentDetailBindingImpl extends FragmentCommentDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares one include inside slot 0, the root. The included layout's binding goes into
        // slot 1 of a four-slot array, matched by its layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_comment_detail"},
            new int[] {1},
            new int[] {2131493054});
        // Slots 2 and 3 receive the bar view and the image view, found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296539, 2);
        sViewsWithIds.put(2131296835, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentCommentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCommentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.norrenix.video.live.databinding.LayoutCommentDetailBinding) bindings[1]
            );
        // Links the child to this binding so its rebinds run through the parent. This call has to
        // come after super, because commentDetailLayout is assigned there.
        setContainedBinding(this.commentDetailLayout);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full rebind also refreshes the included layout.
        commentDetailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings runs the
        // child's pass.
        if (commentDetailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleCommentDetailLayout((com.norrenix.video.live.databinding.LayoutCommentDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean handleCommentDetailLayout(com.norrenix.video.live.databinding.LayoutCommentDetailBinding CommentDetailLayout, int fieldId) {
        // Only field id 0 marks this binding dirty. Any other field id from the child returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after the parent clears its own flags.
        executeBindingsOn(commentDetailLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down, so the included layout uses the same lifecycle as this binding.
        commentDetailLayout.setLifecycleOwner(lifecycleOwner);
    }
}
