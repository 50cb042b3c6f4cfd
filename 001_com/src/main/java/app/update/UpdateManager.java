/*
 * Checks with a server whether a newer version of the app exists, and starts the update flow when
 * it does. checkVersion gathers device and package facts into VersionUpdateParams, appends them to
 * the endpoint URL and issues a GET. The response handler parses the JSON envelope and reports the
 * outcome to a DataListener. It then either starts UpdateService and UpdateActivity, or tells a
 * SuccessCallback that no update is needed. All listener and callback calls are posted to the UI
 * thread. The single shared instance also holds a Config whose log switch is refreshed on each
 * check.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.android.volley.VolleyError;
import com.norrenix.video.autoupdate.model.DownloadInfo;
import com.norrenix.video.autoupdate.service.UpdateService;
import com.norrenix.video.autoupdate.ui.UpdateActivity;
import com.norrenix.video.live.bbt_video.personal.update.info.VersionInfo;
import com.norrenix.video.live.bbt_video.personal.update.info.VersionUpdateParams;
import com.norrenix.video.live.utils.http.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import app.core.ErrorMessages;
import app.core.HttpClient;
import app.network.NetworkUtils;
import app.timeutil.GsonUtils;
import callback.SuccessCallback;
import data.DataListener;
import util.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server whether a newer app version exists. The request describes this installation
 * (VersionUpdateParams, path style); the answer is a VersionInfo. A newer version opens the
 * update screen, with UpdateService started for its download.
 */
public class UpdateManager {
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * instance.
     */
    private static UpdateManager instance;

    private Config config = new Config();
    private String checkVersionUrl = "https://video.example/videoapp/Version/checkVersion";

    /**
     * Settings of the update module: its log lines are written only for a debuggable app.
     */
    public static class Config {
        /**
         * Set from FLAG_DEBUGGABLE at the start of each checkVersion; it stays false until the
         * first check runs.
         */
        private boolean logEnabled;

        public boolean isLogEnabled() {
            return logEnabled;
        }
    }

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Every answer reaches listener (code 0, or -1 with the reason); when the installed version is
     * the latest, callback hears true. Both on the UI thread; either may be null.
     */
    public void checkVersion(final Context context, final DataListener listener, final SuccessCallback callback) {
        final Context appContext = context.getApplicationContext();
        // Recomputed on every check: true for a debuggable build, false for a release build.
        config.logEnabled = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        VersionUpdateParams params = new VersionUpdateParams();
        params.setChannel("official");
        // The country code comes from the default locale; a locale with no country yields an empty
        // string, which encode turns into "0".
        params.setArea(encode(Locale.getDefault().getCountry()));
        params.setOs("android");
        params.setTeleOperator(encode(NetworkUtils.getOperatorName()));
        params.setAppName(appContext.getPackageName());
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            params.setVersionName(encode(packageInfo.versionName));
            params.setVersionCode(packageInfo.versionCode);
        } catch (Exception e) {
            params.setVersionName("0");
            params.setVersionCode(0);
        }
        params.setOsVersion(encode(Build.VERSION.RELEASE));
        params.setDeviceName(encode(Build.MODEL));
        params.setNetWork(encode(NetworkUtils.getNetworkTypeName()));

        // The URL is the endpoint plus the path segments from getParams, which is why each device
        // text was URL-encoded above.
        HttpClient.get(checkVersionUrl + params.getParams(), new HttpRequest.ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Any text before the first brace is skipped and the JSON is parsed from
                    // there. A response with no brace at all produces no report, so listener hears
                    // nothing.
                    if (response.contains("{")) {
                        JSONObject object = new JSONObject(response.substring(response.indexOf("{")));
                        // Only "ok" and "fail" are handled. Any other value, including a missing
                        // "s" (optString then gives ""), is ignored without a report.
                        switch (object.optString("s")) {
                            case "ok":
                                VersionInfo versionInfo = GsonUtils.fromJson(object.optString("data"), VersionInfo.class);
                                // Success is reported before the update decision, so listener
                                // hears code 0 whether or not an update follows.
                                report(listener, 0, "");
                                // A null VersionInfo is treated like an up-to-date installation,
                                // so callback hears true in that case too.
                                if (versionInfo != null && versionInfo.needUpdate()) {
                                    // forceAppUpdateFlag is reduced to a boolean: any non-zero
                                    // value gives true.
                                    DownloadInfo info = new DownloadInfo(versionInfo.getAppVersionName(),
                                            versionInfo.getAppUpdateLog(), versionInfo.forceAppUpdateFlag() != 0,
                                            versionInfo.getAppApkUrls(), versionInfo.getFileMd5Check(), versionInfo.getFileSize());
                                    // The service is started before the update screen opens, and
                                    // both use the application context rather than the caller's.
                                    appContext.startService(new Intent(appContext, UpdateService.class));
                                    UpdateActivity.start(appContext, info);
                                } else if (callback != null) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onResult(true);
                                        }
                                    });
                                }
                                break;
                            case "fail":
                                report(listener, -1, object.optString("msg"));
                                break;
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    report(listener, -1, ErrorMessages.getErrorMessage(e, "检查更新失败"));
                }
            }
        }, new HttpRequest.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley delivers network and HTTP errors here, and each one is reported as -1.
                report(listener, -1, ErrorMessages.getErrorMessage(error, "检查更新失败"));
            }
        });
    }

    private void report(final DataListener listener, final int code, final String msg) {
        // A null listener means the caller wants no reports, so nothing is posted.
        if (listener == null) {
            return;
        }
        // Posting means listener always runs on the UI thread, whatever thread the response
        // arrived on.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onResult(code, msg);
            }
        });
    }

    /**
     * Device texts go into path segments, so they are URL-encoded; an empty one is sent as "0".
     */
    private String encode(String value) {
        // Both null and "" become "0". Other text goes through UTF-8 URL encoding, which turns
        // spaces into "+" and non-ASCII characters into %XX sequences, so a model named "Pixel 7"
        // is sent as "Pixel+7".
        if (value == null || value.isEmpty()) {
            return "0";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
