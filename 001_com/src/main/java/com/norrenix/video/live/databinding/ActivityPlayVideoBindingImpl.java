/*
 * Binds the play-video layout, whose only bound content is an included footer with its own
 * binding. The activity is handed straight to the footer, and the lifecycle owner goes to both
 * bindings. invalidateAll and hasPendingBindings cover both bindings, and executeBindings clears
 * this binding's flags and then runs the footer's bindings in the same pass. The footer is watched
 * as local field 0, so a change reported by it sets bit 0x1 here.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.norrenix.video.live.R;

public class ActivityPlayVideoBindingImpl extends ActivityPlayVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 7 matches the length of the bindings array. The include entry says the view in
        // slot 1 contains the news_view_footer_layout include, whose binding is placed in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"news_view_footer_layout"},
            new int[] {3},
            new int[] {R.layout.news_view_footer_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.video_container, 4);
        sViewsWithIds.put(R.id.video_frame, 5);
        sViewsWithIds.put(R.id.overlay_view, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityPlayVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6, hold the root, the container, the footer binding and the four
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPlayVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the footer, which is the only case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.norrenix.video.live.databinding.NewsViewFooterLayoutBinding) bindings[3]
            , (android.view.View) bindings[2]
            , (com.norrenix.video.videoplayer.player.BBT_VideoView) bindings[5]
            );
        // Slot 0 is the root RelativeLayout. It is held only here because the base constructor has
        // no parameter for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout.setTag(null);
        // Registers the footer as a child binding, so its rebinds are driven from this binding's
        // passes.
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This marks only this binding. The footer is invalidated separately on the next
                // line, so both redo all their work.
                mDirtyFlags = 0x4L;
        }
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen still has work pending if the footer does, even when this binding's own flags
        // are clear.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 58 is accepted. Any other id returns false.
        if (58 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The activity is neither stored here nor flagged. It goes only to the footer, and nothing in
     * this class sets bit 0x2.
     */
    @Override
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.player.ui.PlayVideoActivity Activity) {
        // The comment bar's buttons call the activity.
        footerBinding.setActivity(Activity);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The footer gets the same owner, so any lifecycle-aware data it observes follows the
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the footer registered by the local field count of 1. Other field ids
                // are ignored.
                return onChangeFooter((com.norrenix.video.live.databinding.NewsViewFooterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooter(com.norrenix.video.live.databinding.NewsViewFooterLayoutBinding Footer, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true, which asks for a rebind. Other ids
            // return false and change nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read because this binding has no expressions of its
        // own. The footer decides what it needs to redo.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the footer's pending bindings as part of this pass, so parent and child update
        // together.
        executeBindingsOn(footerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): footer
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
