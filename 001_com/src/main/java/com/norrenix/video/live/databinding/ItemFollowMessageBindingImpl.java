/*
 * Binds a Message to a row. setMessage, also reached through setVariable with id 50, stores the
 * message and sets dirty bit 0x1. executeBindings then reads avatar, messageTime and nickName and
 * updates the avatar, nickname and time views. It hides the nickname view with GONE when the name
 * is the empty string. mDirtyFlags, guarded by synchronized(this), carries pending changes from
 * the setters to the binding pass.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.personal.message.info.Message;

public class ItemFollowMessageBindingImpl extends ItemFollowMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six views found by id fill slots 4 to 9. The constructor casts slot 4 to contentLayout
        // and slot 9 to followButton; the rest go to the constructor arguments that are not kept
        // as fields.
        sViewsWithIds.put(2131296707, 4);
        sViewsWithIds.put(2131296943, 5);
        sViewsWithIds.put(2131296945, 6);
        sViewsWithIds.put(2131296946, 7);
        sViewsWithIds.put(2131296941, 8);
        sViewsWithIds.put(2131296699, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemFollowMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 sizes the array for slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemFollowMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norrenix.video.apputils.widget.BBT_ProgressButton) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (com.norrenix.video.apputils.widget.CircleImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        this.nicknameText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Nothing in this class sets 0x2, so the mask 0x5
                // below is 0x1 plus 0x4.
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
        if (50 == variableId) {
            setMessage((com.norrenix.video.live.bbt_video.personal.message.info.Message) variable);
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
    public void setMessage(@Nullable Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setHandler(@Nullable View Handler) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a message set during the pass
        // stays pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.personal.message.info.Message message = mMessage;
        int nicknameTextNickName2Int = 0;
        java.lang.String nicknameTextNickName1 = null;
        java.lang.String messageAvatar = null;
        java.lang.String messageMessageTime = null;
        java.lang.String messageNickName = null;
        boolean nicknameTextNickName0 = false;

        // This branch runs after setMessage (0x1) or invalidateAll (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null message all three strings stay null.
                if (message != null) {
                    // read message.avatar
                    messageAvatar = message.getAvatar();
                    // read message.messageTime
                    messageMessageTime = message.getMessageTime();
                    // read message.nickName
                    messageNickName = message.getNickName();
                }


                // A null name and an empty name are handled differently. A null name skips this
                // test, so the flag stays false and the view stays VISIBLE with no text. An empty
                // name "" sets the flag true and hides the view.
                if (messageNickName != null) {
                    // read message.nickName.equals("")
                    nicknameTextNickName0 = messageNickName.equals("");
                }
            // The 0x8 and 0x10 branch bits are written only to the local copy and never reach
            // mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(nicknameTextNickName0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read message.nickName
                nicknameTextNickName1 = messageNickName;


                // read message.nickName.equals("") ? View.GONE : View.VISIBLE
                nicknameTextNickName2Int = ((nicknameTextNickName0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a nickName of "abc" is shown with VISIBLE. A nickName of "" sets the text to ""
        // and GONE, which frees its space for the rest of the row.
        if ((dirtyFlags & 0x5L) != 0) {

            // The avatar goes through the static Message.loadAvatar helper, which receives the
            // image view and a url that may be null.
            com.norrenix.video.live.bbt_video.personal.message.info.Message.loadAvatar(this.avatarImage, messageAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, nicknameTextNickName1);
            this.nicknameText.setVisibility(nicknameTextNickName2Int);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, messageMessageTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 2 (0x4L): null
        flag 3 (0x8L): message.nickName.equals("") ? View.GONE : View.VISIBLE
        flag 4 (0x10L): message.nickName.equals("") ? View.GONE : View.VISIBLE
    flag mapping end*/
}
