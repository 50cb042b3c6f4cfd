/*
 * Turns a UserInfo and an AccountSecurityActivity into the account-security screen's state.
 * setUserInfo and setActivity each store their value, OR in their own dirty bit and request a
 * rebind. executeBindings reads and clears the bits under the object's lock. When the user-info
 * bit or the initial bit is set, it fills qqBindStatusText and wechatBindStatusText with one of
 * two string resources, chosen by whether each status equals "0". When the activity bit or the
 * initial bit is set, it points five views at four cached listeners. A new UserInfo alone does not
 * re-wire listeners, and a new activity alone leaves the texts as they are.
 */
package com.norrenix.video.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.R;

public class ActivityAccountSecurityBindingImpl extends ActivityAccountSecurityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Only these three slots, 8 to 10, are found by id; slots 0 to 7 are located through the
        // layout's binding tags.
        viewsWithIds.put(R.id.accountTitleText, 8);
        viewsWithIds.put(R.id.avatarImage, 9);
        viewsWithIds.put(R.id.wechatBindIcon, 10);
    }
    // views
    @NonNull
    private final android.widget.TextView logoffText;
    /**
     * Each listener is created on the first pass that has a non-null activity, then reused and
     * re-pointed on later passes.
     */
    private AccountSecurityClickListener accountSecurityClickListener;
    private QqBindClickListener qqBindListener;
    private WechatBindClickListener wechatBindListener;
    private LogoffClickListener logoffListener;

    public ActivityAccountSecurityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the slot count, indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }
    private ActivityAccountSecurityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            );
        this.userInfoLayout.setTag(null);
        this.avatarLayout.setTag(null);
        this.nicknameLayout.setTag(null);
        // logoffText is kept in this subclass because the base class has no field for it.
        this.logoffText = (android.widget.TextView) bindings[7];
        this.logoffText.setTag(null);
        this.qqBindLayout.setTag(null);
        this.qqBindStatusText.setTag(null);
        this.wechatBindLayout.setTag(null);
        this.wechatBindStatusText.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the texts and listeners are set before any variable arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the initial bit 0x4; both masks in executeBindings, 0x5 and 0x6,
                // include it, so a full pass rebuilds texts and listeners.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 77 and 2 route to the two setters, which pass the same ids to notifyPropertyChanged;
        // any other id returns false.
        if (77 == variableId) {
            setUserInfo((com.norrenix.video.live.bbt_video.personal.info.UserInfo) variable);
        }
        else if (2 == variableId) {
            setActivity((com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.norrenix.video.live.bbt_video.personal.info.UserInfo UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            // Bit 0x1 marks the user info as changed.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 marks the activity as changed.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable child fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and zeroes them in one locked step, so a setter that runs during this
            // pass schedules the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.norrenix.video.live.bbt_video.personal.info.UserInfo userInfo = this.userInfo;
        java.lang.String qqBindStatusString = null;
        java.lang.String userInfoQqBindStatus = null;
        com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity activity = this.activity;
        java.lang.String wechatBindStatusString = null;
        boolean wechatStatusZero = false;
        java.lang.String userInfoWechatBindStatus = null;
        AccountSecurityClickListener activityOnClick = null;
        QqBindClickListener activityQqBind = null;
        WechatBindClickListener activityWechatBind = null;
        LogoffClickListener activityLogoffAccount = null;
        boolean qqStatusZero = false;

        // Mask 0x5 is the user-info bit plus the initial bit.
        if ((dirtyFlags & 0x5L) != 0) {


                // With a null UserInfo both statuses stay null, which the checks below treat as
                // not "0".
                if (userInfo != null) {
                    // read userInfo.qqBindStatus
                    userInfoQqBindStatus = userInfo.getQqBindStatus();
                    // read userInfo.wechatBindStatus
                    userInfoWechatBindStatus = userInfo.getWechatBindStatus();
                }


                // read userInfo.qqBindStatus.equals("0")
                qqStatusZero = (userInfoQqBindStatus) != null ? (userInfoQqBindStatus.equals("0")) : (false);
            // Records the branch in the local copy of the flags: 0x10 when the status is "0", 0x8
            // otherwise.
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= qqStatusZero ? 0x10L : 0x8L;
            }
                // read userInfo.wechatBindStatus.equals("0")
                wechatStatusZero = (userInfoWechatBindStatus) != null ? (userInfoWechatBindStatus.equals("0")) : (false);
            // Same for the second status, 0x40 or 0x20; a status of "1" or null takes 0x20 and
            // later picks the second string resource.
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= wechatStatusZero ? 0x40L : 0x20L;
            }


                // pick the status text for the qq binding state
                qqBindStatusString = ((qqStatusZero) ? (qqBindStatusText.getResources().getString(2131821020)) : (qqBindStatusText.getResources().getString(2131820887)));
                // pick the status text for the wechat binding state
                wechatBindStatusString = ((wechatStatusZero) ? (wechatBindStatusText.getResources().getString(2131821020)) : (wechatBindStatusText.getResources().getString(2131820887)));
        }

        // Mask 0x6 is the activity bit plus the initial bit, checked apart from the user-info
        // block.
        if ((dirtyFlags & 0x6L) != 0) {

            // For a null activity all four locals stay null, so the calls below remove every
            // view's click handler.
            if (activity != null) {
                // read activity::qqBind
                if (qqBindListener == null) {
                    qqBindListener = new QqBindClickListener();
                }
                // setActivity returns the listener itself because activity is non-null here.
                activityQqBind = qqBindListener.setActivity(activity);

                // read activity::logoff_account
                if (logoffListener == null) {
                    logoffListener = new LogoffClickListener();
                }
                activityLogoffAccount = logoffListener.setActivity(activity);

                // read activity::onClick
                if (accountSecurityClickListener == null) {
                    accountSecurityClickListener = new AccountSecurityClickListener();
                }
                activityOnClick = accountSecurityClickListener.setActivity(activity);

                // read activity::wechatBind
                if (wechatBindListener == null) {
                    wechatBindListener = new WechatBindClickListener();
                }
                activityWechatBind = wechatBindListener.setActivity(activity);

            }
            // avatarLayout and nicknameLayout share the listener that forwards the clicked view to
            // the activity's onClick.
            this.avatarLayout.setOnClickListener(activityOnClick);
            this.logoffText.setOnClickListener(activityLogoffAccount);
            this.nicknameLayout.setOnClickListener(activityOnClick);
            this.qqBindLayout.setOnClickListener(activityQqBind);
            this.wechatBindLayout.setOnClickListener(activityWechatBind);
        }
        // Applies the strings picked above; with a null UserInfo both rows show the non-"0"
        // string.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qqBindStatusText, qqBindStatusString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wechatBindStatusText, wechatBindStatusString);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
    public static class QqBindClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity activity;

        /**
         * Returns null for a null arg so the binding can pass the result to setOnClickListener and
         * clear the handler.
         */
        public QqBindClickListener setActivity(com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity arg) {
            this.activity = arg;
            if (this.activity == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity's qqBind.
            this.activity.qqBind(arg0);
        }
    }

    public static class LogoffClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity activity;

        /**
         * Same null-or-this pattern as the other listener setters.
         */
        public LogoffClickListener setActivity(com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity arg) {
            this.activity = arg;
            if (this.activity == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity's logoff_account.
            this.activity.logoff_account(arg0);
        }
    }

    public static class WechatBindClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity activity;

        public WechatBindClickListener setActivity(com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity arg) {
            this.activity = arg;
            if (this.activity == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity's wechatBind.
            this.activity.wechatBind(arg0);
        }
    }

    public static class AccountSecurityClickListener implements android.view.View.OnClickListener{
        private com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity activity;

        public AccountSecurityClickListener setActivity(com.norrenix.video.live.bbt_video.personal.account.ui.AccountSecurityActivity arg) {
            this.activity = arg;
            if (this.activity == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Shared by avatarLayout and nicknameLayout; the activity's onClick receives whichever
            // view was tapped.
            this.activity.onClick(arg0);
        }
    }
}
