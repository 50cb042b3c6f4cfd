/*
 * Fills a message row from a Message. mapBindings returns eight slots: the root LinearLayout in 0,
 * the tagged avatar, name, time and reply button in 1 to 4, and the id-mapped row, title and
 * content in 5 to 7. setMessage stores the message, sets dirty bit 0 and schedules a rebind.
 * executeBindings takes a snapshot of the flags and, when bit 0 or the full-rebind bit 1 is set,
 * reads avatar, nickname and time from the message and pushes them into the avatar loader and the
 * two text views.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

/**
 * Binds a Message into a comment message row: avatar, name and time.
 */
public class ItemCommentMessageBindingImpl extends ItemCommentMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 7 are found by id; slots 1 to 4 come from their tags instead.
        sViewsWithIds.put(R.id.main_item, 5);
        sViewsWithIds.put(R.id.comment_message_title, 6);
        sViewsWithIds.put(R.id.comment_message_content, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCommentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root and seven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCommentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norrenix.video.apputils.glide.GlideImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags of the four views that mapBindings found by tag.
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.replyButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first bind after all fields are assigned. Until a Message
        // is set, that bind pushes nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 stands for a full rebind, and it also passes the 0x3 check in
                // executeBindings.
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
        // 50 is the variable id this layout maps to setMessage; any other id returns false.
        if (50 == variableId) {
            setMessage((com.norrenix.video.live.bbt_video.personal.message.info.Message) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.norrenix.video.live.bbt_video.personal.message.info.Message Message) {
        // Stored before the dirty bit is set, so the scheduled bind sees it.
        this.mMessage = Message;
        synchronized(this) {
            // ORs in bit 0 to keep a pending bit 1.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's property 50 before the rebind is requested.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing with the snapshot under one lock means a setMessage during the bind leaves
            // a fresh bit, and another pass follows.
            mDirtyFlags = 0;
        }
        // Read once, so all three getters run on one object.
        com.norrenix.video.live.bbt_video.personal.message.info.Message message = mMessage;
        // These stay null unless a message is set. The nulls still reach the views below, which
        // clears the name and time on a reused row.
        java.lang.String messageAvatar = null;
        java.lang.String messageNickName = null;
        java.lang.String messageMessageTime = null;

        // For example, invalidateAll leaves the flags at 0x2, and 0x2 & 0x3 = 0x2, so the values
        // are read; a later setMessage gives 0x1, which is also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                if (message != null) {
                    // read message.getAvatar()
                    messageAvatar = message.getAvatar();
                    // read message.getNickName()
                    messageNickName = message.getNickName();
                    // read message.getMessageTime()
                    messageMessageTime = message.getMessageTime();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.norrenix.video.live.bbt_video.personal.message.info.Message.loadAvatar(this.avatarImage, messageAvatar);
            // setText returns without changing the view when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, messageNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, messageMessageTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
