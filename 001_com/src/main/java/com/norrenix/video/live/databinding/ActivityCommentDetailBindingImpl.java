/*
 * Binds the comment detail screen. It wires the comment button to CommentDetailActivity.comment
 * and drives the included comment layout's binding as a child. Activity changes set bit 2 and
 * invalidation sets bit 3; executeBindings swaps the button listener only when one of those bits
 * is set, then always runs the child's pending bindings. Child changes reach onFieldChange, which
 * sets bit 0 so that a rebind pass runs. hasPendingBindings and invalidateAll take the child into
 * account too.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norrenix.video.live.bbt_video.personal.article.info.CommentsInfo;
import com.norrenix.video.live.bbt_video.personal.article.ui.CommentDetailActivity;

public class ActivityCommentDetailBindingImpl extends ActivityCommentDetailBinding {

    /**
     * Calls activity.comment on click; a null activity makes setActivity return null, so the
     * button gets no listener.
     */
    public static class CommentClickListener implements View.OnClickListener {
        private CommentDetailActivity activity;

        public CommentClickListener setActivity(CommentDetailActivity activity) {
            this.activity = activity;
            if(activity == null) {
                return null;
            }

            return this;
        }

        @Override  // android.view.View$OnClickListener
        public void onClick(View view) {
            this.activity.comment(view);
        }
    }

    /**
     * Sized to the 4 slots. The static block registers layout_comment_detail as included under the
     * root, slot 0, with its binding placed in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray viewIdMap;
    private CommentClickListener commentListener;
    // bit 0: included comment layout changed, bit 2: activity changed, bit 3: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        includes.setIncludes(0, new String[]{"layout_comment_detail"}, new int[]{2}, new int[]{2131493054});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131296452, 3);
    }

    public ActivityCommentDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewIdMap));
    }

    /**
     * Only fieldId 0 sets bit 0 and returns true; any other id returns false and schedules
     * nothing. Bit 0 lies outside mask 12, so it leads only to the child pass at the end of
     * executeBindings.
     */
    private boolean onCommentLayoutChanged(LayoutCommentDetailBinding binding, int fieldId) {
        if(fieldId != 0) {
            return false;
        }

        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        return true;
    }

    @Override  // com.norrenix.video.live.databinding.ActivityCommentDetailBinding
    public void setActivity(@Nullable CommentDetailActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CommentClickListener commentClickListener;
        CommentDetailActivity activity = this.mActivity;
        if((dirtyFlags & 12L) == 0L || activity == null) {
            commentClickListener = null;
        }
        else {
            CommentClickListener commentListener = this.commentListener;
            if(commentListener == null) {
                commentListener = new CommentClickListener();
                this.commentListener = commentListener;
            }

            commentClickListener = commentListener.setActivity(activity);
        }

        if((dirtyFlags & 12L) != 0L) {
            this.commentButton.setOnClickListener(commentClickListener);
        }

        // Runs on every pass, whatever the flags, so pending work in the child is applied after
        // this binding's own.
        ViewDataBinding.executeBindingsOn(this.commentLayout);
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        if(this.commentLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }

        this.commentLayout.invalidateAll();
        requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if(localFieldId != 0) {
            return false;
        }

        return this.onCommentLayoutChanged(((LayoutCommentDetailBinding)object), fieldId);
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.commentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if(26 == variableId) {
            this.setCommentsInfo(((CommentsInfo)variable));
        }
        else if(23 == variableId) {
            this.setActivity(((CommentDetailActivity)variable));
        }
        else {
            return false;
        }

        return true;
    }

    /**
     * setContainedBinding registers commentLayout as local field 0, which routes its changes to
     * onFieldChange.
     */
    private ActivityCommentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, ((LinearLayout)bindings[3]), ((TextView)bindings[1]), ((LayoutCommentDetailBinding)bindings[2]));
        this.commentButton.setTag(null);
        this.setContainedBinding(this.commentLayout);
        LinearLayout rootLayout = (LinearLayout)bindings[0];
        this.rootLayout = rootLayout;
        rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setCommentsInfo(@Nullable CommentsInfo info) {
    }
}
