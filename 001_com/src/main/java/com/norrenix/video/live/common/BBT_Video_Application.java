/*
 * Starts the app in a fixed order: the static wrapper in attachBaseContext, then every context
 * holder in onCreate, then a process check, and only in the main process the crash handler, HTTP
 * client, Realm, network watcher, skin and font. deleteUserInfo is the shared logout step that
 * clears preferences, the stored UserInfo rows and the unique login work. The class also gives
 * WorkManager its configuration as a Configuration.Provider.
 */
package com.norrenix.video.live.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.norrenix.video.live.bbt_video.personal.info.UserInfo;

import app.common.AppContextHolder;
import app.core.HttpClient;
import app.core.PreferenceHelper;
import app.database.OperationCallback;
import app.database.RealmHelper;
import app.network.NetworkManager;
import app.skin2.SkinFontHolder;
import app.thread.CrashHandler;
import app.timeutil.AppContextStore;
import app.timeutil.AppUtils;
import app.timeutil.ApplicationWrapper;
import app.timeutil.ContextHolder;
import cn.jpush.android.api.JPushInterface;
import ui.font.SkinManager;

/**
 * The application. It makes the context holders, the HTTP queue, the Realm store, the crash
 * handler, the network receiver and the skin ready before the first screen starts. Push starts
 * only after the user agreed to the privacy policy (initJPush).
 */
public class BBT_Video_Application extends Application implements Configuration.Provider {

    /**
     * Clears the local session: the login flag, the ids and tokens, the stored user rows and the
     * periodic background login.
     */
    public static void deleteUserInfo() {
        // Reads the context from the static wrapper, so it can be called from any code without a
        // context.
        Context context = BBT_Video_ApplicationWrapper.getApplicationContext();
        PreferenceHelper.setLoggedIn(context, false);
        PreferenceHelper.setUid(context, "");
        PreferenceHelper.setUserId(context, "");
        PreferenceHelper.setToken(context, "");
        PreferenceHelper.setCookie(context, "");
        // Both callbacks are empty, so a failed delete is not reported to the caller.
        RealmHelper.deleteAll(UserInfo.class, new OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String error) {
            }
        });
        // Stops any work enqueued under the unique name login.
        WorkManager.getInstance(context).cancelUniqueWork("login");
    }

    /**
     * Starts push. Called by the splash screen once the privacy policy is agreed.
     */
    public void initJPush() {
        JPushInterface.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here rather than in onCreate, so the wrapper already has the context when content
        // providers start, since they are created before Application.onCreate.
        BBT_Video_ApplicationWrapper.attach(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every holder gets the same application context before any later step can read one.
        AppUtils.initAppContext(this);
        AppContextHolder.setContext(this);
        AppContextStore.setApplicationContext(this);
        ContextHolder.setAppContext(this);
        // The process name passed here decides the process type checked just below.
        ApplicationWrapper.getInstance().attachBaseContext(this, getCurrentProcessName());
        // Other processes (services) need none of the main-process start-up.
        if (ApplicationWrapper.getInstance().getProcessType() != ApplicationWrapper.PROCESS_TYPE_MAIN) {
            return;
        }
        // Installed first among the main-process steps, so crashes in the steps after it are
        // handled.
        CrashHandler.getInstance().init(this, "/log/");
        HttpClient.init(this);
        RealmHelper.init(this);
        NetworkManager.init(this, false);
        SkinManager.getInstance().init(this);
        // The font is loaded once and kept in a static field.
        SkinFontHolder.skinFont = SkinFontHolder.loadFont(this);
    }

    private String getCurrentProcessName() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Looks for this process by its pid among the app's running processes.
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        // The main process is named after the package.
        return getPackageName();
    }

    /**
     * WorkManager starts from this configuration when it is first used (the "login" work).
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A default configuration with no custom worker factory or executor.
        return new Configuration.Builder().build();
    }
}
