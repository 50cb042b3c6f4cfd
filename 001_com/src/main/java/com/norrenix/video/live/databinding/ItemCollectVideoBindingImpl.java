/*
 * Binds a VInfo to a video row: a title from the video name, a name text, the upload time, a cover
 * from the first-frame string, a duration badge, and comment and collect counts. setVideoInfo or
 * setVariable sets dirty bit 0x2 and invalidateAll sets 0x4. executeBindings snapshots and clears
 * the mask under the lock, then recomputes and applies every value when either bit is set. The
 * counts are strings hidden when they are "" or "0", the duration is hidden when it is null or "",
 * and the video frame is hidden only when its url is "". The handler variable is ignored.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

public class ItemCollectVideoBindingImpl extends ItemCollectVideoBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Three views without binding expressions sit at slots 9 to 11, after the bound views at 0
        // to 8.
        sViewsWithIds.put(R.id.iconView, 9);
        sViewsWithIds.put(R.id.timeTitleLayout, 10);
        sViewsWithIds.put(R.id.nameLayout, 11);
    }

    public ItemCollectVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The twelve-slot array must cover every index cast in the private constructor, 0 through
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCollectVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the superclass parameter at the same position; the RelativeLayout
        // at slot 0 appears tenth in the argument list, so the order is not sequential.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared only on the nine bound views; the id-mapped icon and layouts are
        // untouched.
        this.commentView.setTag(null);
        this.collectCountView.setTag(null);
        this.durationView.setTag(null);
        this.nameView.setTag(null);
        this.videoLayout.setTag(null);
        this.coverImage.setTag(null);
        this.coverLayout.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x4 so the first scheduled pass binds every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids 82 and 78 are accepted; any other id returns false without side effects.
        if (82 == variableId) {
            setHandler((android.view.View) variable);
        }
        else if (78 == variableId) {
            setVideoInfo((com.norrenix.video.live.bbt_video.player.info.VInfo) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVideoInfo(@Nullable com.norrenix.video.live.bbt_video.player.info.VInfo VideoInfo) {
        // The field is stored before the dirty bit is raised, so the scheduled pass reads this
        // object.
        this.mVideoInfo = VideoInfo;
        synchronized(this) {
            // Bit 0x2 marks a videoInfo change; together with the invalidate bit 0x4 it forms the
            // 0x6 mask tested in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    // The handler variable is accepted but not bound by this layout.
    public void setHandler(@Nullable View handler) {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the superclass received 0, so edits inside
        // VInfo show only after setVideoInfo or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits raised by a concurrent setter for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // These defaults apply when a field is null: strings null, booleans false, and
            // visibility ints 0, the value of View.VISIBLE.
            java.lang.String viewInfoCommentNumber = null;
            boolean viewInfoVideoDurationEmpty = false;
            java.lang.String viewInfoCollectNumber = null;
            int androidxDatabindingViewDataBindingSafeUnboxViewInfoVideoDurationViewGONEViewVISIBLE = 0;
            java.lang.String viewInfoVideoName = null;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewInfoCollectNumberEmpty = false;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewInfoCollectNumber = false;
            boolean viewInfoVideoUrlEmpty = false;
            java.lang.String viewInfoUploadTime = null;
            java.lang.String viewInfoVideoUrl = null;
            java.lang.String viewInfoVideoDuration = null;
            int viewInfoVideoUrlEmptyViewGONEViewVISIBLE = 0;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewInfoVideoDurationEmpty = false;
            java.lang.String viewInfoName = null;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewInfoCommentNumber = false;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewInfoCommentNumberEmpty = false;
            int androidxDatabindingViewDataBindingSafeUnboxViewInfoCommentNumberEmptyViewGONEViewVISIBLE = 0;
            boolean viewInfoCommentNumberEmpty = false;
            java.lang.String viewInfoFirstFrame = null;
            boolean viewInfoCollectNumberEmpty = false;
            com.norrenix.video.live.bbt_video.player.info.VInfo videoInfo = mVideoInfo;
            int androidxDatabindingViewDataBindingSafeUnboxViewInfoCollectNumberEmptyViewGONEViewVISIBLE = 0;

        // 0x6 joins the videoInfo bit 0x2 and the invalidate bit 0x4; the apply block repeats the
        // same test, so values are never applied without being recomputed.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null videoInfo every string is null; the counts and the video frame then
                // stay VISIBLE, while the duration, whose test also checks for null, becomes GONE.
                if (videoInfo != null) {
                    // read videoInfo.commentNumber
                    viewInfoCommentNumber = videoInfo.getCommentNumber();
                    // read videoInfo.videoDuration
                    viewInfoVideoDuration = videoInfo.getVideoDuration();
                    // read videoInfo.collectNumber
                    viewInfoCollectNumber = videoInfo.getCollectNumber();
                    // read videoInfo.videoName
                    viewInfoVideoName = videoInfo.getVideoName();
                    // read videoInfo.uploadTime
                    viewInfoUploadTime = videoInfo.getUploadTime();
                    // read videoInfo.name
                    viewInfoName = videoInfo.getName();
                    // read videoInfo.firstFrame
                    viewInfoFirstFrame = videoInfo.getFirstFrame();
                    // read videoInfo.videoUrl
                    viewInfoVideoUrl = videoInfo.getVideoUrl();
                }


                // A comment count of "0" or "" hides commentView; "7" keeps it VISIBLE showing 7,
                // and null keeps it VISIBLE with no text.
                if (viewInfoCommentNumber != null) {
                    // read videoInfo.commentNumber.equals("0")
                    androidxDatabindingViewDataBindingSafeUnboxViewInfoCommentNumber = viewInfoCommentNumber.equals("0");
                    // read videoInfo.commentNumber.empty
                    viewInfoCommentNumberEmpty = viewInfoCommentNumber.equals("");
                }


                // read videoInfo.commentNumber.empty || videoInfo.commentNumber.equals("0")
                androidxDatabindingViewDataBindingSafeUnboxViewInfoCommentNumberEmpty = (viewInfoCommentNumberEmpty) || (androidxDatabindingViewDataBindingSafeUnboxViewInfoCommentNumber);
            // Records the branch as bit 0x10 (GONE) or 0x8 (VISIBLE) in the local copy of the
            // mask, as the flag mapping below lists.
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewInfoCommentNumberEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // Unlike the counts, the duration test treats null as empty: null gives GONE, ""
                // gives GONE, and "95" gives VISIBLE.
                if (viewInfoVideoDuration != null) {
                    // read videoInfo.videoDuration.empty
                    viewInfoVideoDurationEmpty = viewInfoVideoDuration.equals("");
                }


                // read videoInfo.videoDuration == null || videoInfo.videoDuration.empty
                androidxDatabindingViewDataBindingSafeUnboxViewInfoVideoDurationEmpty = (viewInfoVideoDuration == null) || (viewInfoVideoDurationEmpty);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewInfoVideoDurationEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // The collect count follows the comment rule: "0" or "" hides collectCountView,
                // and any other non-null string shows it.
                if (viewInfoCollectNumber != null) {
                    // read videoInfo.collectNumber.equals("0")
                    androidxDatabindingViewDataBindingSafeUnboxViewInfoCollectNumber = viewInfoCollectNumber.equals("0");
                    // read videoInfo.collectNumber.empty
                    viewInfoCollectNumberEmpty = viewInfoCollectNumber.equals("");
                }


                // read videoInfo.collectNumber.equals("0") || videoInfo.collectNumber.empty
                androidxDatabindingViewDataBindingSafeUnboxViewInfoCollectNumberEmpty = (androidxDatabindingViewDataBindingSafeUnboxViewInfoCollectNumber) || (viewInfoCollectNumberEmpty);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewInfoCollectNumberEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // Only an empty video url hides videoLayout; null leaves it VISIBLE.
            if (viewInfoVideoUrl != null) {
                // read videoInfo.videoUrl.empty
                viewInfoVideoUrlEmpty = viewInfoVideoUrl.equals("");
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewInfoVideoUrlEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read videoInfo.videoUrl.empty ? View.GONE : View.VISIBLE
            viewInfoVideoUrlEmptyViewGONEViewVISIBLE = ((viewInfoVideoUrlEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read videoInfo.commentNumber.empty || videoInfo.commentNumber.equals("0") ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxViewInfoCommentNumberEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewInfoCommentNumberEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read videoInfo.videoDuration == null || videoInfo.videoDuration.empty ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxViewInfoVideoDurationViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewInfoVideoDurationEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read videoInfo.collectNumber.equals("0") || videoInfo.collectNumber.empty ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxViewInfoCollectNumberEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewInfoCollectNumberEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each text is set before its visibility, and texts are written even for views that
            // are about to be hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentView, viewInfoCommentNumber);
            this.commentView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewInfoCommentNumberEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectCountView, viewInfoCollectNumber);
            this.collectCountView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewInfoCollectNumberEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, viewInfoVideoDuration);
            this.durationView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewInfoVideoDurationViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewInfoName);
            // videoLayout visibility depends on the video url, while coverImage loads the
            // first-frame string through VInfo's static imageLoader whatever that visibility is.
            this.videoLayout.setVisibility(viewInfoVideoUrlEmptyViewGONEViewVISIBLE);
            com.norrenix.video.live.bbt_video.player.info.VInfo.imageLoader(this.coverImage, viewInfoFirstFrame);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, viewInfoUploadTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewInfoVideoName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): videoInfo
        flag 2 (0x4L): null
        flag 3 (0x8L): videoInfo.commentNumber.empty || videoInfo.commentNumber.equals("0") ? View.GONE : View.VISIBLE
        flag 4 (0x10L): videoInfo.commentNumber.empty || videoInfo.commentNumber.equals("0") ? View.GONE : View.VISIBLE
        flag 5 (0x20L): videoInfo.collectNumber.equals("0") || videoInfo.collectNumber.empty ? View.GONE : View.VISIBLE
        flag 6 (0x40L): videoInfo.collectNumber.equals("0") || videoInfo.collectNumber.empty ? View.GONE : View.VISIBLE
        flag 7 (0x80L): videoInfo.videoUrl.empty ? View.GONE : View.VISIBLE
        flag 8 (0x100L): videoInfo.videoUrl.empty ? View.GONE : View.VISIBLE
        flag 9 (0x200L): videoInfo.videoDuration == null || videoInfo.videoDuration.empty ? View.GONE : View.VISIBLE
        flag 10 (0x400L): videoInfo.videoDuration == null || videoInfo.videoDuration.empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
