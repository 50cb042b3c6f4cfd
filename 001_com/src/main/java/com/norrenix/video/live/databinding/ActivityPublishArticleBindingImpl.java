/*
 * Wires four views of the publishing screen to four activity methods: the photo button, the focus
 * area, the cancel button and the publish button. setActivity stores the activity, sets bit 0x1,
 * notifies and requests a rebind. executeBindings then re-points four cached listener objects at
 * that activity and installs them. No text or data is bound, only click listeners. Bit 0x2, set by
 * invalidateAll, makes the first pass run before any activity is set.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenix.video.live.R;

public class ActivityPublishArticleBindingImpl extends ActivityPublishArticleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views carry no expressions. mapBindings places them in slots 5 to 8 by id.
        sViewsWithIds.put(R.id.title_view, 5);
        sViewsWithIds.put(R.id.title_input, 6);
        sViewsWithIds.put(R.id.content_editor, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
    }
    // views
    @NonNull
    private final android.widget.ImageView cancelButton;
    // variables
    private com.norrenix.video.live.databinding.ActivityPublishArticleBindingImpl.PublishClickListener mActivityPublishOnClickAndroidViewViewOnClickListener;
    private com.norrenix.video.live.databinding.ActivityPublishArticleBindingImpl.FocusClickListener mActivityGetFocusOnClickAndroidViewViewOnClickListener;
    private com.norrenix.video.live.databinding.ActivityPublishArticleBindingImpl.PhotoClickListener mActivityAddPhotoOnClickAndroidViewViewOnClickListener;
    private com.norrenix.video.live.databinding.ActivityPublishArticleBindingImpl.CancelClickListener mActivityCancelOnClickAndroidViewViewOnClickListener;

    public ActivityPublishArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8. Slot 0 is the root, slots 1 to 4 are the clickable views and slots 5
        // to 8 are the id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPublishArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because only the activity variable is bound and nothing observable is
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.norrenix.video.live.widget.richtext.RichEditText) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (com.norrenix.video.apputils.widget.RoundButton) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            );
        // These views were located by their tags. Clearing the tags frees them once each view sits
        // in a field.
        this.photoButton.setTag(null);
        // toolbarLayout is filled from slot 0, so it is the layout root as well as the toolbar
        // field.
        this.toolbarLayout.setTag(null);
        this.focusArea.setTag(null);
        // The cancel button in slot 1 is held only here because the base class has no field for
        // it.
        this.cancelButton = (android.widget.ImageView) bindings[1];
        this.cancelButton.setTag(null);
        this.publishButton.setTag(null);
        setRootTag(root);
        // Forces the first pass, so listeners are installed, or cleared, even if setActivity is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 & 0x3 = 0x2, which is non-zero, so both blocks of executeBindings run.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean setActivity or invalidateAll ran since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 60 is accepted. Any other id returns false.
        if (60 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity Activity) {
        // The field is written before bit 0x1 is set, so the pass that sees the bit also sees the
        // new activity.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped out under the lock, so a setActivity that runs during the pass sets a
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.databinding.ActivityPublishArticleBindingImpl.PublishClickListener activityPublishOnClickAndroidViewViewOnClickListener = null;
        com.norrenix.video.live.databinding.ActivityPublishArticleBindingImpl.FocusClickListener activityGetFocusOnClickAndroidViewViewOnClickListener = null;
        com.norrenix.video.live.databinding.ActivityPublishArticleBindingImpl.PhotoClickListener activityAddPhotoOnClickAndroidViewViewOnClickListener = null;
        com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity activity = this.activity;
        com.norrenix.video.live.databinding.ActivityPublishArticleBindingImpl.CancelClickListener activityCancelOnClickAndroidViewViewOnClickListener = null;

        // 0x3 covers both the activity bit and the invalidate bit. Either one alone re-applies all
        // four listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each listener is created once on first use and reused afterwards. setValue
                // re-points it and returns it. With a null activity all four locals stay null.
                if (activity != null) {
                    // read (activity)::publish
                    activityPublishOnClickAndroidViewViewOnClickListener = (((mActivityPublishOnClickAndroidViewViewOnClickListener == null) ? (mActivityPublishOnClickAndroidViewViewOnClickListener = new com.norrenix.video.live.databinding.ActivityPublishArticleBindingImpl.PublishClickListener()) : mActivityPublishOnClickAndroidViewViewOnClickListener).setValue(activity));
                    // read (activity)::get_focus
                    activityGetFocusOnClickAndroidViewViewOnClickListener = (((mActivityGetFocusOnClickAndroidViewViewOnClickListener == null) ? (mActivityGetFocusOnClickAndroidViewViewOnClickListener = new com.norrenix.video.live.databinding.ActivityPublishArticleBindingImpl.FocusClickListener()) : mActivityGetFocusOnClickAndroidViewViewOnClickListener).setValue(activity));
                    // read (activity)::add_photo
                    activityAddPhotoOnClickAndroidViewViewOnClickListener = (((mActivityAddPhotoOnClickAndroidViewViewOnClickListener == null) ? (mActivityAddPhotoOnClickAndroidViewViewOnClickListener = new com.norrenix.video.live.databinding.ActivityPublishArticleBindingImpl.PhotoClickListener()) : mActivityAddPhotoOnClickAndroidViewViewOnClickListener).setValue(activity));
                    // read (activity)::cancel
                    activityCancelOnClickAndroidViewViewOnClickListener = (((mActivityCancelOnClickAndroidViewViewOnClickListener == null) ? (mActivityCancelOnClickAndroidViewViewOnClickListener = new com.norrenix.video.live.databinding.ActivityPublishArticleBindingImpl.CancelClickListener()) : mActivityCancelOnClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null local detaches the click handler from that view, so the four views stop
            // forwarding clicks until an activity is set again.
            this.photoButton.setOnClickListener(activityAddPhotoOnClickAndroidViewViewOnClickListener);
            this.focusArea.setOnClickListener(activityGetFocusOnClickAndroidViewViewOnClickListener);
            this.cancelButton.setOnClickListener(activityCancelOnClickAndroidViewViewOnClickListener);
            this.publishButton.setOnClickListener(activityPublishOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class PhotoClickListener implements android.view.View.OnClickListener{
        /**
         * The activity that this listener forwards clicks to, replaced on each pass that has the
         * activity or invalidate bit set.
         */
        private com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity value;
        /**
         * Returns itself only for a non-null activity. A null activity gives null, so no listener
         * is installed.
         */
        public PhotoClickListener setValue(com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through to the activity's add_photo.
            this.value.add_photo(arg0);
        }
    }
    /**
     * Sends clicks on the cancel button in slot 1 to the activity's cancel method. Its setValue
     * follows the same null rule as the other listeners.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity value;
        public CancelClickListener setValue(com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the activity's cancel.
            this.value.cancel(arg0);
        }
    }
    /**
     * Sends clicks on the focus area to the activity's get_focus. The listener is reused across
     * passes through its cached field.
     */
    public static class FocusClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity value;
        public FocusClickListener setValue(com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the activity's get_focus.
            this.value.get_focus(arg0);
        }
    }
    /**
     * Sends clicks on the publish button to the activity's publish method.
     */
    public static class PublishClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity value;
        public PublishClickListener setValue(com.norrenix.video.live.bbt_video.community.article.ui.PublishArticleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged to the activity's publish.
            this.value.publish(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
