/*
 * Binds one VInfo to a row layout with a cover image, four text views and a BBT_VideoView found by
 * id. setInfo or setVariable stores the info, sets dirty bit 0x1 and schedules a rebind.
 * invalidateAll, called once from the constructor, sets bit 0x2 so the first pass fills every
 * view. executeBindings takes and clears the mask under the object lock, reads the info's getters
 * when either bit is set, and pushes the values into the views. Views keep their last bound values
 * until the mask is marked again.
 */
package com.norrenix.video.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

public class ItemClassicPartBindingImpl extends ItemClassicPartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // video_player has no binding expression; mapping its id to slot 6 makes mapBindings place
        // it at bindings[6], which the constructor passes up as the BBT_VideoView.
        sViewsWithIds.put(R.id.video_player, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;

    public ItemClassicPartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 must cover every index cast in the private constructor, 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemClassicPartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.norrenix.video.videoplayer.player.BBT_VideoView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings has already collected these views into the array, so their binding tags are
        // cleared.
        this.coverImage.setTag(null);
        this.titleView.setTag(null);
        this.authorView.setTag(null);
        this.timeView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial mask with 0x2 so the first scheduled pass binds every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, because bit 0x2 alone is enough for
                // executeBindings to read and apply every value.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false, which tells the caller this layout has no such variable.
        if (81 == variableId) {
            setInfo((com.norrenix.video.live.bbt_video.player.info.VInfo) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.norrenix.video.live.bbt_video.player.info.VInfo Info) {
        // The field is written before the dirty bit is set, so the pass triggered by the flag sees
        // the new object.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass got a local field count of 0, so nothing inside VInfo is observed; a
        // change inside the object shows only after setInfo is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass sets fresh
        // bits that survive for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoName = null;
        java.lang.String itemName = null;
        java.lang.String infoPreviewImg = null;
        java.lang.String countTextAndInfoCommentNumber = null;
        java.lang.String collectNumber = null;
        java.lang.String infoUploadTime = null;

        com.norrenix.video.live.bbt_video.player.info.VInfo Info = mInfo;
        java.lang.String countText = null;

        // The title is itemName, a dash, then name, built by string concatenation: itemName "A"
        // and name "B" give "A-B", and a null info gives "null-null" because Java renders null as
        // the word null.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null info every string stays null, so the text views receive null and
                // setAvatar receives a null path.
                if (Info != null) {
                    // read Info.name
                    infoName = Info.getName();
                    // read Info.itemName
                    itemName = Info.getItemName();
                    // read Info.avatar
                    infoPreviewImg = Info.getAvatar();
                    // read Info.viewNumber
                    countTextAndInfoCommentNumber = Info.getViewNumber();
                    // read Info.collectNumber
                    collectNumber = Info.getCollectNumber();
                    // read Info.uploadTime
                    infoUploadTime = Info.getUploadTime();
                }


                // read (Info.itemName) + ("-")
                countText = (itemName) + ("-");


                // read ((Info.itemName) + ("-")) + (Info.name)
                countText = (countText) + (infoName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // coverImage gets the avatar string through VInfo's static setAvatar; authorView shows
            // the collect number, timeView the upload time and countView the view number.
            com.norrenix.video.live.bbt_video.player.info.VInfo.setAvatar(this.coverImage, infoPreviewImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, countText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorView, collectNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, infoUploadTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, countTextAndInfoCommentNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Info
        flag 1 (0x2L): null
    flag mapping end*/
}
