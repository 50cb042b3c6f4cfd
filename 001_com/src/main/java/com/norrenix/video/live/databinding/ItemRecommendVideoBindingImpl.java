/*
 * Binds a VInfo to a recommended-video row. setVideo stores the item, sets a dirty bit and asks
 * for a rebind. executeBindings later reads the item's fields, picks the title's visibility and
 * pushes text and the cover image into the views. mDirtyFlags is the state shared between the
 * setters and executeBindings, and it is read and written only under the instance lock. The
 * constructor ends with invalidateAll, so the first pass binds every view even before any video is
 * set.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.bbt_video.player.info.VInfo;

public class ItemRecommendVideoBindingImpl extends ItemRecommendVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives one view that has no binding expression slot 6, so mapBindings puts it at
        // bindings[6] and it reaches the superclass as the FrameLayout argument.
        sViewsWithIds.put(2131296573, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;

    public ItemRecommendVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 7-entry array: the root and the views tagged for
        // binding fill indices 0 to 5, and the id-mapped view fills index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRecommendVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (TextView) bindings[2]
            , (GlideImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Each setTag(null) removes the marker tag that mapBindings used to locate that view.
        this.titleView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.coverImage.setTag(null);
        this.playCountView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones by this point;
        // invalidateAll overwrites it with 0x4, which still meets the 0x6 mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone is enough: executeBindings
                // rebinds everything whenever any bit of 0x6 is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (82 == variableId) {
            setHandler((View) variable);
        }
        else if (78 == variableId) {
            setVideo((VInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideo(@Nullable VInfo video) {
        this.mVideo = video;
        synchronized(this) {
            // The OR keeps bits that are already pending; 0x2 & 0x6 is nonzero, so the next
            // executeBindings rebinds.
            mDirtyFlags |= 0x2L;
        }
        // Fires property id 78, the same id that setVariable maps to setVideo.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    public void setHandler(@Nullable View handler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock, so a setter that runs
            // during binding leaves its bit for another pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String videoName = null;
        VInfo video = mVideo;
        String videoHot = null;
        String videoFinalStr = null;
        String videoItemNameVideoFinalStr = null;
        String videoFirstFrame = null;
        String videoViewNumber = null;
        boolean isOneSort = false;
        String videoItemName = null;
        int isOneSortViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                if (video != null) {
                    // read video.videoName
                    videoName = video.getVideoName();
                    // read video.name
                    videoFinalStr = video.getName();
                    // read video.hot
                    videoHot = video.getHot();
                    // read video.itemName
                    videoItemName = video.getItemName();
                    // read video.firstFrame
                    videoFirstFrame = video.getFirstFrame();
                    // read video.viewNumber
                    videoViewNumber = video.getViewNumber();
                }


                // read video.hot.equals("1")
                if (videoHot != null) {
                    // Example: hot "1" makes isOneSort true and titleView VISIBLE; hot "0", a null
                    // hot or a null video leaves it false and the title GONE.
                    isOneSort = videoHot.equals("1");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(isOneSort) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read video.itemName + "-" + video.name
                videoItemNameVideoFinalStr = ((videoItemName) + ("-")) + (videoFinalStr);

                // read isOneSort ? View.VISIBLE:View.GONE
                isOneSortViewVISIBLEViewGONE = ((isOneSort) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleView.setVisibility(isOneSortViewVISIBLEViewGONE);
            // The text is the item name and the name joined by a dash, e.g. "Cardio" and "Lesson
            // 3" give "Cardio-Lesson 3"; with a null video both parts stay null and string
            // concatenation yields "null-null".
            TextViewBindingAdapter.setText(this.mboundView3, videoItemNameVideoFinalStr);
            // The cover image URL is handed to VInfo.imageLoader together with the GlideImageView.
            VInfo.imageLoader(this.coverImage, videoFirstFrame);
            TextViewBindingAdapter.setText(this.playCountView, videoName);
            TextViewBindingAdapter.setText(this.durationView, videoViewNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: video
        0x4L: invalidate all
        0x8L / 0x10L: video.hot.equals("1") is false / true
    */
}
