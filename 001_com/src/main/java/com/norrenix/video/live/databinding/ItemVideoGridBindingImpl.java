/*
 * Fills one grid cell from a VInfo item: a cover image from the first-frame string, a composed
 * item label, the video name, and a hot marker whose visibility depends on the hot value.
 * setVideoInfo stores the item under dirty bit 0x2 and requests a rebind. executeBindings
 * snapshots and clears the bits, computes each value once, and applies them when bit 0x2 or the
 * full-refresh bit 0x4 is set. Three of the bound views live in private fields here rather than in
 * the parent.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemVideoGridBindingImpl extends ItemVideoGridBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Only slot 5 is found by id; slots 0 to 4 come from layout tags, which the constructor
        // clears.
        sViewsWithIds.put(2131296573, 5);
    }
    @NonNull
    private final com.norrenix.video.apputils.glide.GlideImageView coverImage;
    @NonNull
    private final android.widget.TextView itemText;
    @NonNull
    private final android.widget.TextView videoNameText;

    public ItemVideoGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemVideoGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.hotView.setTag(null);
        // coverImage, itemText and videoNameText are bound here but not exposed by the parent, so
        // they are taken directly from slots 1, 3 and 4.
        this.coverImage = (com.norrenix.video.apputils.glide.GlideImageView) bindings[1];
        this.coverImage.setTag(null);
        this.itemText = (android.widget.TextView) bindings[3];
        this.itemText.setTag(null);
        this.videoNameText = (android.widget.TextView) bindings[4];
        this.videoNameText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x6 test, so every view is refreshed on the next pass.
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
        if (82 == variableId) {
            setView((android.view.View) variable);
        }
        else if (81 == variableId) {
            setVideoInfo((com.norrenix.video.live.bbt_video.player.info.VInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoInfo(@Nullable com.norrenix.video.live.bbt_video.player.info.VInfo VideoInfo) {
        this.mVideoInfo = VideoInfo;
        synchronized(this) {
            // 0x2 is the item's own bit, tested together with 0x4 in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and reset under the lock, so a setter that runs during the
            // pass marks a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoInfoVideoName = null;
        int videoInfoHotStringZeroHotVISIBLEHotGONE = 0;
        java.lang.String videoInfoItemText = null;
        java.lang.String videoInfoHot = null;
        java.lang.String videoInfoItemNameName = null;
        java.lang.String videoInfoFirstFrame = null;
        java.lang.String videoInfoItemName = null;
        java.lang.String videoInfoItemNameDash = null;
        java.lang.String videoInfoName = null;
        boolean videoInfoHotEqualsVideoHot = false;
        com.norrenix.video.live.bbt_video.player.info.VInfo videoInfo = mVideoInfo;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item all five strings stay null, and each derived value below is
                // computed from those nulls.
                if (videoInfo != null) {
                    videoInfoVideoName = videoInfo.getVideoName();
                    videoInfoHot = videoInfo.getHot();
                    videoInfoFirstFrame = videoInfo.getFirstFrame();
                    videoInfoName = videoInfo.getName();
                    videoInfoItemName = videoInfo.getItemName();
                }


                // Java string concatenation turns a null item name into "null", so a null name
                // produces "null-" here.
                videoInfoItemNameDash = (videoInfoItemName) + ("-");


                // For example, item name "Show" and name "Ep1" give "Show-Ep1" at this step.
                videoInfoItemNameName = String.valueOf((videoInfoItemNameDash) + (videoInfoName));


                videoInfoItemText = String.valueOf((videoInfoItemNameName) + (videoInfoName));


                // The flag is true only when hot equals the string "0" exactly; null, other
                // numbers or other text leave it false.
                if (videoInfoHot != null) {
                    videoInfoHotEqualsVideoHot = videoInfoHot.equals(String.valueOf(0));
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(videoInfoHotEqualsVideoHot) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // The hot view is VISIBLE only when hot is "0" and GONE in every other case,
                // including a null item.
                videoInfoHotStringZeroHotVISIBLEHotGONE = ((videoInfoHotEqualsVideoHot) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.hotView.setVisibility(videoInfoHotStringZeroHotVISIBLEHotGONE);
            // The cover loads through a static helper on VInfo, which receives the first-frame
            // string even when it is null.
            com.norrenix.video.live.bbt_video.player.info.VInfo.imageLoader(this.coverImage, videoInfoFirstFrame);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, videoInfoItemText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoNameText, videoInfoVideoName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
