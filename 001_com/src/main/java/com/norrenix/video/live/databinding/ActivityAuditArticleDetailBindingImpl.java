/*
 * Drives the audit-article detail screen from an AuditArticleInfo and an
 * AuditArticleDetailActivity. Each setter stores its value, ORs in a dirty bit (0x2 for the info,
 * 0x8 for the activity) and requests a rebind. executeBindings takes and clears the bits. It shows
 * actionsLayout and statusDivider only when the check status equals "0" and points both buttons at
 * cached listeners that call the activity's pass or noPass. It then runs the included content
 * binding. That child reports its changes back through onFieldChange as bit 0x1.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.norrenix.video.live.R;

public class ActivityAuditArticleDetailBindingImpl extends ActivityAuditArticleDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Seven slots; the content include sits under slot 5, the scroll view, as slot 6, and no
        // view is located by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(5, new String[] {"news_view_content_layout"},
            new int[] {6},
            new int[] {R.layout.news_view_content_layout});
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    private PassClickListener passListener;
    private NoPassClickListener noPassListener;

    public ActivityAuditArticleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 matches the IncludedLayouts size, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private ActivityAuditArticleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the single included content binding that onFieldChange
        // handles as id 0.
        super(bindingComponent, root, 1
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (com.norrenix.video.live.databinding.NewsViewContentLayoutBinding) bindings[6]
            , (com.norrenix.video.apputils.widget.RoundButton) bindings[3]
            , (com.norrenix.video.apputils.widget.RoundButton) bindings[2]
            );
        this.scrollView.setTag(null);
        this.actionsLayout.setTag(null);
        this.statusDivider.setTag(null);
        setContainedBinding(this.contentLayout);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noPassButton.setTag(null);
        this.passButton.setTag(null);
        setRootTag(root);
        // Starts a first pass, which hides the action row until an info with status "0" arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the initial bit; both masks, 0x12 and 0x18, include it, so the first
                // pass sets visibility and listeners.
                dirtyFlags = 0x10L;
        }
        contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10 and 8 go to the setters, which notify with the same ids; id 82 is routed to
        // onClickView and any other id returns false.
        if (10 == variableId) {
            setAuditInfo((com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo) variable);
        }
        else if (82 == variableId) {
            onClickView((android.view.View) variable);
        }
        else if (8 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuditInfo(@Nullable com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo AuditInfo) {
        this.auditInfo = AuditInfo;
        synchronized(this) {
            // Bit 0x2 marks the info as changed.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x8 marks the activity as changed.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included content binding gets the same lifecycle owner.
        contentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onContentChanged((com.norrenix.video.live.databinding.NewsViewContentLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onContentChanged(com.norrenix.video.live.databinding.NewsViewContentLayoutBinding contentLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only the all-fields notification from the child sets bit 0x1; other
                        // field ids return false.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Takes the bits and zeroes them under the lock, so a setter that runs during this
            // pass schedules the next one.
            this.dirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo auditInfo = this.auditInfo;
        boolean checkStatusZero = false;
        java.lang.String auditInfoCheckStatus = null;
        int statusVisibility = 0;
        com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity activity = this.activity;
        PassClickListener activityPass = null;
        NoPassClickListener activityNoPass = null;

        // Mask 0x12 is the info bit plus the initial bit.
        if ((dirtyFlags & 0x12L) != 0) {


                if (auditInfo != null) {
                    // read auditInfo.checkStatus
                    auditInfoCheckStatus = auditInfo.getCheckStatus();
                }
                // A null info or a null status leaves checkStatusZero false, which hides the
                // action row.
                if (auditInfoCheckStatus != null) {
                    // read auditInfo.checkStatus.equals("0")
                    checkStatusZero = auditInfoCheckStatus.equals("0");
                }

                // Records the branch in the local flags: 0x40 when the status is "0", 0x20
                // otherwise.
                if((dirtyFlags & 0x12L) != 0) {
                    if(checkStatusZero) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read auditInfo.checkStatus.equals("0") ? View.VISIBLE : View.GONE
                statusVisibility = ((checkStatusZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Mask 0x18 is the activity bit plus the initial bit.
        if ((dirtyFlags & 0x18L) != 0) {

            // For a null activity both locals stay null, so the buttons lose their handlers.
            if (activity != null) {
                // read activity::pass
                if (passListener == null) {
                    passListener = new PassClickListener();
                }
                activityPass = passListener.setActivity(activity);

                // read activity::noPass
                if (noPassListener == null) {
                    noPassListener = new NoPassClickListener();
                }
                activityNoPass = noPassListener.setActivity(activity);

            }
            this.noPassButton.setOnClickListener(activityNoPass);
            this.passButton.setOnClickListener(activityPass);
        }
        // A status of "0" makes both views VISIBLE; "1", any other value, or null makes them GONE.
        if ((dirtyFlags & 0x12L) != 0) {

            this.actionsLayout.setVisibility(statusVisibility);
            this.statusDivider.setVisibility(statusVisibility);
        }
        // The child runs on every pass, whatever bits were set here.
        executeBindingsOn(contentLayout);
    }
    // Listener Stub Implementations
    public static class PassClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity activity;

        /**
         * Returns null for a null arg so the caller can pass the result to setOnClickListener and
         * clear the handler.
         */
        public PassClickListener setActivity(com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity arg) {
            this.activity = arg;
            if (this.activity == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity's pass.
            this.activity.pass(arg0);
        }
    }

    public static class NoPassClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity activity;

        public NoPassClickListener setActivity(com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity arg) {
            this.activity = arg;
            if (this.activity == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity's noPass.
            this.activity.noPass(arg0);
        }
    }

    // Not used by any binding expression.
    public void onClickView(@Nullable android.view.View arg0) {
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): auditInfo
        flag 3 (0x8L): activity
        flag 4 (0x10L): null
    flag mapping end*/
}
