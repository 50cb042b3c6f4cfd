/*
 * Binds one video row of a search list to a VInfo: setVInfo stores the object, and executeBindings
 * reads nine strings from it, writes them into the text views, loads the first-frame image through
 * ArticleInfo.loadUrl and decides three visibilities. collectView and commentView are hidden when
 * their count is "" or "0", and statusView is hidden when hospital or dept is "". State flows only
 * through mDirtyFlags. Setters and invalidateAll set bits under the lock and request a rebind, and
 * executeBindings takes and clears them, updating the views only when bit 0x1 or 0x4 is present.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

public class ItemSearchVideoBindingImpl extends ItemSearchVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 11 to 13 hold the three id-mapped containers; views in slots 0 to 10 are the ones
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.time_layout, 11);
        sViewsWithIds.put(R.id.status_layout, 12);
        sViewsWithIds.put(R.id.icon_layout, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView statusView;

    public ItemSearchVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, one more than the highest index, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemSearchVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must name the slot holding the view that base parameter expects; a slot
        // holding a different view class throws ClassCastException here, at construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusView = (android.widget.TextView) bindings[6];
        this.statusView.setTag(null);
        this.collectView.setTag(null);
        this.commentView.setTag(null);
        this.coverView.setTag(null);
        this.nameView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        this.deptView.setTag(null);
        this.hospitalView.setTag(null);
        this.durationView.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll then schedules the
        // first bind, so a row shows null texts and all three views visible until a VInfo arrives.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 remains after this, enough to pass the 0x5 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction onward, because mDirtyFlags starts as all ones, until the
            // first executeBindings zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 69 goes to setVInfo and 82 to setHandler; returning false for any other id tells the
        // caller this layout has no such variable.
        if (69 == variableId) {
            setVInfo((com.norrenix.video.live.bbt_video.player.info.VInfo) variable);
        }
        else if (82 == variableId) {
            setHandler((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVInfo(@Nullable com.norrenix.video.live.bbt_video.player.info.VInfo VInfo) {
        // Bit 0x1 accumulates with any bits already set, and notifyPropertyChanged(69) tells
        // registered callbacks before the rebind is requested.
        this.mVInfo = VInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setHandler(@Nullable android.view.View Handler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and zeroing them together under the lock keeps a concurrent setter's
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.player.info.VInfo vInfo = mVInfo;
        java.lang.String vInfoVideoDuration = null;
        java.lang.String vInfoVideoName = null;
        java.lang.String vInfoCollectNumber = null;
        java.lang.String vInfoHospital = null;
        java.lang.String vInfoDept = null;
        java.lang.String vInfoFirstFrame = null;
        java.lang.String vInfoName = null;
        java.lang.String vInfoUploadTime = null;
        java.lang.String vInfoCommentNumber = null;
        boolean vInfoCollectNumberEqualsEmpty = false;
        boolean vInfoCollectNumberEqualsZero = false;
        boolean vInfoHospitalEqualsEmpty = false;
        boolean vInfoDeptEqualsEmpty = false;
        boolean vInfoCommentNumberEqualsEmpty = false;
        boolean vInfoCommentNumberEqualsZero = false;
        boolean collectHidden = false;
        boolean statusHidden = false;
        boolean commentHidden = false;
        int collectViewVisibility = 0;
        int commentViewVisibility = 0;
        int statusViewVisibility = 0;

        // Mask 0x5 combines the vInfo bit and the invalidate-all bit; with invalidateAll alone,
        // 0x4 & 0x5 = 0x4, so the values are read.
        if ((dirtyFlags & 0x5L) != 0) {



                if (vInfo != null) {
                    // read vInfo.videoDuration
                    vInfoVideoDuration = vInfo.getVideoDuration();
                    // read vInfo.videoName
                    vInfoVideoName = vInfo.getVideoName();
                    // read vInfo.collectNumber
                    vInfoCollectNumber = vInfo.getCollectNumber();
                    // read vInfo.hospital
                    vInfoHospital = vInfo.getHospital();
                    // read vInfo.dept
                    vInfoDept = vInfo.getDept();
                    // read vInfo.firstFrame
                    vInfoFirstFrame = vInfo.getFirstFrame();
                    // read vInfo.name
                    vInfoName = vInfo.getName();
                    // read vInfo.uploadTime
                    vInfoUploadTime = vInfo.getUploadTime();
                    // read vInfo.commentNumber
                    vInfoCommentNumber = vInfo.getCommentNumber();
                }


                // Only the exact strings "" and "0" count: "00" or " 0" leave the view visible,
                // and a null count leaves both tests false.
                if (vInfoCollectNumber != null) {
                    vInfoCollectNumberEqualsEmpty = vInfoCollectNumber.equals("");
                    vInfoCollectNumberEqualsZero = vInfoCollectNumber.equals("0");
                }
                if (vInfoHospital != null) {
                    vInfoHospitalEqualsEmpty = vInfoHospital.equals("");
                }
                if (vInfoDept != null) {
                    vInfoDeptEqualsEmpty = vInfoDept.equals("");
                }
                if (vInfoCommentNumber != null) {
                    vInfoCommentNumberEqualsEmpty = vInfoCommentNumber.equals("");
                    vInfoCommentNumberEqualsZero = vInfoCommentNumber.equals("0");
                }
                // For example, collectNumber "0" gives collectHidden true and collectView GONE,
                // while "12" gives false and VISIBLE; comment visibility follows the same rule.
                collectHidden = vInfoCollectNumberEqualsZero | vInfoCollectNumberEqualsEmpty;
                // statusView's visibility comes from hospital and dept: hospital "" with any dept
                // hides it, while null values keep it shown.
                statusHidden = vInfoHospitalEqualsEmpty | vInfoDeptEqualsEmpty;
                commentHidden = vInfoCommentNumberEqualsZero | vInfoCommentNumberEqualsEmpty;
            // The branch bits 0x8 to 0x100 are ORed into the local copy only and are not read
            // again in this method.
            if((dirtyFlags & 0x5L) != 0) {
                if(collectHidden) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(statusHidden) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(commentHidden) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // The defaults of 0 equal View.VISIBLE, but they are never applied, since the view
                // writes below sit behind the same 0x5 test.
                collectViewVisibility = ((collectHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                commentViewVisibility = ((commentHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                statusViewVisibility = ((statusHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Text is set before visibility for collectView and commentView, so a hidden view
            // still holds the latest count, such as "0".
            this.statusView.setVisibility(statusViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectView, vInfoCollectNumber);
            this.collectView.setVisibility(collectViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentView, vInfoCommentNumber);
            this.commentView.setVisibility(commentViewVisibility);
            // The cover image is handed to ArticleInfo.loadUrl along with the possibly null
            // first-frame string.
            com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo.loadUrl(this.coverView, vInfoFirstFrame);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, vInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, vInfoUploadTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, vInfoVideoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deptView, vInfoDept);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hospitalView, vInfoHospital);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, vInfoVideoDuration);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vInfo
        flag 3 (0x8L): hospital and dept not empty
        flag 4 (0x10L): hospital or dept empty
        flag 5 (0x20L): commentNumber neither empty nor "0"
        flag 6 (0x40L): commentNumber empty or "0"
        flag 7 (0x80L): collectNumber neither empty nor "0"
        flag 8 (0x100L): collectNumber empty or "0"
    flag mapping end*/
}
