/*
 * Binds a video-detail layout to a VInfo. setInfo stores the info, sets a dirty bit and requests a
 * rebind; executeBindings later reads five strings from the info into the view-count, upload-time,
 * name, avatar and video-name views. The other mapped views are only passed to the parent as
 * fields. The dirty-flag word is shared by the setters and executeBindings, and each side touches
 * it only under this object's lock.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.player.ui.VideoDetailFragment;

public class FragmentVideoDetailBindingImpl extends FragmentVideoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Fourteen keys map to slots 6 to 19. Slots 0 to 5 are not listed here; mapBindings fills
        // them from the views' own layout tags, and those six tags are cleared in the constructor.
        sViewsWithIds.put(2131297554, 6);
        sViewsWithIds.put(2131297559, 7);
        sViewsWithIds.put(2131296372, 8);
        sViewsWithIds.put(2131296423, 9);
        sViewsWithIds.put(2131296424, 10);
        sViewsWithIds.put(2131296699, 11);
        sViewsWithIds.put(2131297529, 12);
        sViewsWithIds.put(2131297369, 13);
        sViewsWithIds.put(2131297309, 14);
        sViewsWithIds.put(2131297310, 15);
        sViewsWithIds.put(2131297184, 16);
        sViewsWithIds.put(2131296359, 17);
        sViewsWithIds.put(2131297553, 18);
        sViewsWithIds.put(2131296713, 19);
    }
    /**
     * A non-zero value means a rebind is pending. The constructor's invalidateAll replaces this
     * starting value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root plus nineteen views, which matches 19 as the highest slot index
        // used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects at that position. If the
        // view in a slot has a different type, construction fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (com.norrenix.video.apputils.widget.CircleImageView) bindings[10]
            , (com.norrenix.video.apputils.widget.BBT_ProgressButton) bindings[11]
            , (com.norrenix.video.refreshlayout.footer.ClassicsFooter) bindings[19]
            , (com.norrenix.video.live.widget.recyclerview.BBT_RecyclerView) bindings[16]
            , (com.norrenix.video.refreshlayout.BBT_RefreshLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the layout tags that mapBindings used to locate these six views.
        this.viewNumberView.setTag(null);
        this.uploadTimeView.setTag(null);
        this.nameView.setTag(null);
        this.avatarView.setTag(null);
        this.refreshLayout.setTag(null);
        this.videoNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. executeBindings tests against 0xc (0x4 | 0x8),
                // so this bit forces every info-backed view to refresh even if setInfo was never
                // called.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 79, 82 and 78 are accepted and return true; any other id returns false. The cast
            // runs before the setter, so an object of the wrong type throws ClassCastException.
            if (79 == variableId) {
                setFragment((VideoDetailFragment) variable);
            }
            else if (82 == variableId) {
                onViewClick((View) variable);
            }
            else if (78 == variableId) {
                setInfo((VInfo) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable VideoDetailFragment Fragment) {
    }
    @Override
    public void setInfo(@Nullable VInfo Info) {
        // The reference is stored before the flag is raised. A rebind that sees bit 0x4 under the
        // lock therefore also reads the new info.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged(78) tells listeners registered on this binding that the info
        // property changed. requestRebind then schedules executeBindings instead of running it at
        // once.
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    public void onViewClick(@Nullable View View) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setInfo that arrives during
            // the rebind then sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.player.info.VInfo info = mInfo;
        java.lang.String infoViewNumber = null;
        java.lang.String infoName = null;
        java.lang.String infoAvatar = null;
        java.lang.String infoUploadTime = null;
        java.lang.String infoVideoName = null;

        // The 0xc mask covers the setInfo bit 0x4 and the invalidate bit 0x8. For example, after
        // only setInfo the flags are 0x4, and 0x4 & 0xc = 0x4, so the block runs.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null info, all five strings stay null, and those nulls are still passed
                // to the setters below rather than skipped.
                if (info != null) {
                    // read info.viewNumber
                    infoViewNumber = info.getViewNumber();
                    // read info.name
                    infoName = info.getName();
                    // read info.avatar
                    infoAvatar = info.getAvatar();
                    // read info.uploadTime
                    infoUploadTime = info.getUploadTime();
                    // read info.videoName
                    infoVideoName = info.getVideoName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewNumberView, infoViewNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uploadTimeView, infoUploadTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, infoName);
            // The avatar goes through VInfo's static setAvatar, which receives the avatar view and
            // the avatar string, rather than through a text setter.
            com.norrenix.video.live.bbt_video.player.info.VInfo.setAvatar(this.avatarView, infoAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoNameView, infoVideoName);
        }
    }
}
