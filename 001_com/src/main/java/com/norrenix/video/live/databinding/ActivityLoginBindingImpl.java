/*
 * Binds the login screen's views to a LoginActivity by turning each of ten clickable views into a
 * call on that activity. The constructor locates every view once through mapBindings; after that
 * the view fields are final. setLoginActivity stores the activity, sets a dirty bit and asks for a
 * rebind. executeBindings later takes and clears the dirty bits under the lock, points a set of
 * reusable listener objects at the current activity and attaches them to the views. Each nested
 * listener holds one activity reference and forwards onClick to a single activity method.
 */
package com.norrenix.video.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenix.video.live.bbt_video.login.ui.LoginActivity;

// 登录
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * No included sub-layouts are declared, so this stays null and mapBindings has no includes to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id from the layout to its slot in the bindings array, with the ids used as they
     * stand. Slots 11 to 20 are filled this way, while slots 0 to 10 come from views the layout
     * tagged for binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // listeners
    private PwdLoginClickListener pwdLoginClickListener;
    private QqLoginClickListener qqLoginClickListener;
    private AuthcodeLoginClickListener authcodeLoginClickListener;
    private WxLoginClickListener wxLoginClickListener;
    private ForgetPasswordClickListener forgetPasswordClickListener;
    private SendAuthCodeClickListener sendAuthCodeClickListener;
    private PhoneLoginClickListener phoneLoginClickListener;
    private RegisterClickListener registerClickListener;
    private PwdDisplayHidingClickListener pwdDisplayHidingClickListener;
    private CloseClickListener closeClickListener;
    /**
     * Pending-change bits: 0x1 means the activity variable changed and 0x2 means a full
     * invalidation. executeBindings tests the mask 0x3, so either bit triggers listener rebinding.
     * Starting at -1 sets every bit, so the binding already counts as pending before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The super call passes no slot 0, 2, 5, 6 or 8, so this class holds those views itself.
     * registerText, authcodeText, forgetPasswordText and pwdLoginText come from slots 2, 5, 6 and
     * 8, and each gets a click listener in executeBindings.
     */
    @NonNull
    private final TextView registerText;
    @NonNull
    private final TextView authcodeText;
    @NonNull
    private final TextView forgetPasswordText;
    @NonNull
    private final TextView pwdLoginText;

    static {

        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296896, 11);
        sViewsWithIds.put(2131297080, 12);
        sViewsWithIds.put(2131297172, 13);
        sViewsWithIds.put(2131296897, 14);
        sViewsWithIds.put(2131296411, 15);
        sViewsWithIds.put(2131296412, 16);
        sViewsWithIds.put(2131296354, 17);
        sViewsWithIds.put(2131296353, 18);
        sViewsWithIds.put(2131296355, 19);
        sViewsWithIds.put(2131296899, 20);
    }

    /**
     * mapBindings walks the root's view tree once and fills an array of 21 entries. Eleven are
     * found by their binding tag (slots 0 to 10) and ten through sViewsWithIds (slots 11 to 20),
     * and 11 + 10 gives the 21 requested.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and hands the views to the base class in its constructor
     * order, with zero observed local fields; that zero is why onFieldChange never has anything to
     * handle.
     */
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the binding marker tag that mapBindings used to find each of slots 0 to 10; the
        // views in slots 11 to 20 were found by id and need no clearing.
        this.qqLoginImage.setTag(null);
        this.wxLoginImage.setTag(null);
        this.closeImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.registerText = (android.widget.TextView) bindings[2];
        this.registerText.setTag(null);
        this.authcodeText = (android.widget.TextView) bindings[5];
        this.authcodeText.setTag(null);
        this.forgetPasswordText = (android.widget.TextView) bindings[6];
        this.forgetPasswordText.setTag(null);
        this.pwdLoginText = (android.widget.TextView) bindings[8];
        this.pwdLoginText.setTag(null);
        this.phoneLoginButton.setTag(null);
        this.sendAuthCodeButton.setTag(null);
        this.pwdDisplayHidingImage.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Forces a first binding pass even if no activity is ever set; with a null activity, that
        // pass attaches null listeners to all ten views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against a concurrent executeBindings. Assigning 0x2 instead
        // of OR-ing is enough, because executeBindings treats 0x1 and 0x2 alike.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Only schedules a pass; the listeners themselves are changed in executeBindings.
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
        // Only variable id 44 is handled, and any other id returns false. A value that is not a
        // LoginActivity under id 44 throws ClassCastException from the cast.
        if (44 == variableId) {
            setLoginActivity((com.norrenix.video.live.bbt_video.login.ui.LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginActivity(@Nullable com.norrenix.video.live.bbt_video.login.ui.LoginActivity LoginActivity) {
        // A null activity is accepted; the next pass then sets every one of the ten click
        // listeners to null.
        this.loginActivity = LoginActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change of the bindable property with id 44 to observers, then requests the
        // pass that rebinds the listeners.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so a setter running at the same time
        // either lands in this pass or leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.norrenix.video.live.bbt_video.login.ui.LoginActivity loginActivity = this.loginActivity;
        // Each local starts null so that, when the activity is null, the views below receive null
        // and lose any earlier listener.
        QqLoginClickListener qqLoginListener = null;
        PhoneLoginClickListener phoneLoginListener = null;
        RegisterClickListener registerListener = null;
        CloseClickListener closeListener = null;
        PwdLoginClickListener pwdLoginListener = null;
        AuthcodeLoginClickListener authcodeLoginListener = null;
        WxLoginClickListener wxLoginListener = null;
        ForgetPasswordClickListener forgetPasswordListener = null;
        PwdDisplayHidingClickListener pwdDisplayHidingListener = null;
        SendAuthCodeClickListener sendAuthCodeListener = null;

        // listeners are created once and rebound to the current activity
        if ((dirtyFlags & 0x3L) != 0 && loginActivity != null) {
            // A listener is created only in a pass with a non-null activity, and the same object
            // is reused afterwards. Example: setLoginActivity(a) sets bit 0x1, the pass sees 0x1 &
            // 0x3 = 0x1, creates each listener and binds it to a. A later setLoginActivity(b)
            // reuses the same ten objects with value b.
            if (sendAuthCodeClickListener == null) {
                sendAuthCodeClickListener = new SendAuthCodeClickListener();
            }
            // setValue returns the listener itself here, because the activity was checked as
            // non-null just above.
            sendAuthCodeListener = sendAuthCodeClickListener.setValue(loginActivity);
            if (phoneLoginClickListener == null) {
                phoneLoginClickListener = new PhoneLoginClickListener();
            }
            phoneLoginListener = phoneLoginClickListener.setValue(loginActivity);
            if (registerClickListener == null) {
                registerClickListener = new RegisterClickListener();
            }
            registerListener = registerClickListener.setValue(loginActivity);
            if (pwdDisplayHidingClickListener == null) {
                pwdDisplayHidingClickListener = new PwdDisplayHidingClickListener();
            }
            pwdDisplayHidingListener = pwdDisplayHidingClickListener.setValue(loginActivity);
            if (closeClickListener == null) {
                closeClickListener = new CloseClickListener();
            }
            closeListener = closeClickListener.setValue(loginActivity);
            if (pwdLoginClickListener == null) {
                pwdLoginClickListener = new PwdLoginClickListener();
            }
            pwdLoginListener = pwdLoginClickListener.setValue(loginActivity);
            if (qqLoginClickListener == null) {
                qqLoginClickListener = new QqLoginClickListener();
            }
            qqLoginListener = qqLoginClickListener.setValue(loginActivity);
            if (authcodeLoginClickListener == null) {
                authcodeLoginClickListener = new AuthcodeLoginClickListener();
            }
            authcodeLoginListener = authcodeLoginClickListener.setValue(loginActivity);
            if (wxLoginClickListener == null) {
                wxLoginClickListener = new WxLoginClickListener();
            }
            wxLoginListener = wxLoginClickListener.setValue(loginActivity);
            if (forgetPasswordClickListener == null) {
                forgetPasswordClickListener = new ForgetPasswordClickListener();
            }
            forgetPasswordListener = forgetPasswordClickListener.setValue(loginActivity);
        }
        // This check is kept apart from the one above so that a null activity still reaches the
        // views and clears their listeners. When neither bit is set, the views keep the listeners
        // they already have.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each view maps to exactly one activity method, for example closeImage to close,
            // phoneLoginButton to phoneLogin and sendAuthCodeButton to sendAuthCode.
            this.qqLoginImage.setOnClickListener(qqLoginListener);
            this.wxLoginImage.setOnClickListener(wxLoginListener);
            this.closeImage.setOnClickListener(closeListener);
            this.registerText.setOnClickListener(registerListener);
            this.authcodeText.setOnClickListener(authcodeLoginListener);
            this.forgetPasswordText.setOnClickListener(forgetPasswordListener);
            this.pwdLoginText.setOnClickListener(pwdLoginListener);
            this.phoneLoginButton.setOnClickListener(phoneLoginListener);
            this.sendAuthCodeButton.setOnClickListener(sendAuthCodeListener);
            this.pwdDisplayHidingImage.setOnClickListener(pwdDisplayHidingListener);
        }
    }
    // Listener Stub Implementations
    public static class QqLoginClickListener implements android.view.View.OnClickListener{
        /**
         * The activity this listener forwards to; it is replaced on every binding pass that has a
         * non-null activity.
         */
        private LoginActivity value;
        /**
         * Returns null for a null activity, so the caller can pass the result straight to
         * setOnClickListener and detach the view. Otherwise it returns this.
         */
        public QqLoginClickListener setValue(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // In this binding's use, value is non-null when a click arrives, because the listener
            // is attached only after setValue received a non-null activity.
            this.value.qqLogin(view); 
        }
    }
    public static class WxLoginClickListener implements android.view.View.OnClickListener{
        private LoginActivity value;
        public WxLoginClickListener setValue(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.wxLogin(view); 
        }
    }
    public static class PwdLoginClickListener implements android.view.View.OnClickListener{
        private LoginActivity value;
        public PwdLoginClickListener setValue(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.pwdLogin(view); 
        }
    }
    /**
     * Attached to closeImage; a click forwards the view to the activity's close method.
     */
    public static class CloseClickListener implements android.view.View.OnClickListener{
        private LoginActivity value;
        public CloseClickListener setValue(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.close(view); 
        }
    }
    public static class PwdDisplayHidingClickListener implements android.view.View.OnClickListener{
        private LoginActivity value;
        public PwdDisplayHidingClickListener setValue(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.pwdDisplayHiding(view); 
        }
    }
    /**
     * Attached to sendAuthCodeButton and forwards to sendAuthCode.
     */
    public static class SendAuthCodeClickListener implements android.view.View.OnClickListener{
        private LoginActivity value;
        public SendAuthCodeClickListener setValue(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.sendAuthCode(view); 
        }
    }
    public static class ForgetPasswordClickListener implements android.view.View.OnClickListener{
        private LoginActivity value;
        public ForgetPasswordClickListener setValue(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.forgetPassword(view); 
        }
    }
    public static class RegisterClickListener implements android.view.View.OnClickListener{
        private LoginActivity value;
        public RegisterClickListener setValue(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.register(view); 
        }
    }
    public static class AuthcodeLoginClickListener implements android.view.View.OnClickListener{
        private LoginActivity value;
        public AuthcodeLoginClickListener setValue(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.authcodeLogin(view); 
        }
    }
    /**
     * Attached to phoneLoginButton and forwards to phoneLogin, using the same null-returning
     * setValue as the other listeners.
     */
    public static class PhoneLoginClickListener implements android.view.View.OnClickListener{
        private LoginActivity value;
        public PhoneLoginClickListener setValue(LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.phoneLogin(view); 
        }
    }
}
