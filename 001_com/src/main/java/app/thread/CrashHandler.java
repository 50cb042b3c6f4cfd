/*
 * Catches uncaught exceptions for the whole process, appends a report to crash.log, shows a toast
 * and uploads the log before killing the process. At most three uploads are counted per day. The
 * singleton installs itself as the default handler when it is first obtained and keeps the
 * previous handler. init must then supply the Context and log path so that logDir and appVersion
 * are set before any crash. On a crash, writeCrashLog sets crashLogFile and crashLogPath,
 * uploadCrashLog reads them next, and the upload counts are kept through PreferenceHelper.
 */
package app.thread;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.timeutil.LogUtils;
import util.ThreadUtils;
import util.ToastUtils2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.core.PreferenceHelper;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final static String TAG = "CrashHandler";
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed handler.
     */
    private static volatile CrashHandler instance;

    private Context context;
    /**
     * The handler installed before this one; uncaughtException falls back to it, and release
     * clears it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private String appVersion;
    /**
     * Ends with whatever separator logPath supplies, because writeCrashLog appends crash.log to it
     * directly.
     */
    private String logDir;

    /**
     * Set by writeCrashLog and read by uploadCrashLog, so the upload sends the file written for
     * the current crash.
     */
    private File crashLogFile;
    private String crashLogPath;

    private CrashHandler() {
        // The constructor installs the handler, so calling getInstance alone is enough to start
        // catching crashes; the earlier handler is captured first to keep it as a fallback.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private void writeCrashLog(Throwable e) {
        crashLogPath = logDir + "crash.log";
        crashLogFile = new File(crashLogPath);
        PrintWriter pw;
        try {
            // Opened in append mode, so each crash adds an entry below the earlier ones; a failure
            // here or in writeDeviceInfo is only logged.
            pw = new PrintWriter(new BufferedWriter(new FileWriter(crashLogFile, true)));
            // 获取当前时间
            long when = System.currentTimeMillis();
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    java.util.Locale.getDefault()).format(new Date(when));
            pw.print("Exception time:");
            pw.println(time);
            // 设备信息
            writeDeviceInfo(pw);

            e.printStackTrace(pw);
            pw.close();
        } catch (Exception ex) {
            LogUtils.log(TAG, "dump crash info failed");
            LogUtils.log(TAG, ex.toString());
        }
    }

    /**
     * 记录设备信息
     */
    private void writeDeviceInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        pw.print("版本:");
        pw.println(appVersion);
        pw.print("系统: ");
        pw.println(Build.VERSION.RELEASE);
        pw.print("型号:");
        pw.println(Build.MODEL);
        pw.print("cpu架构:");
        // SUPPORTED_ABIS is ordered by preference, so index 0 is the device's preferred ABI.
        pw.println(Build.SUPPORTED_ABIS[0]);
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    private void loadAppVersion() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            // If the lookup fails, appVersion stays null and the report prints it as null.
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initLogDir(String logPath) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // logPath is joined without a separator, so it needs leading and trailing slashes:
            // with a files dir of /x/files and a logPath of /crash/, logDir is /x/files/crash/ and
            // the log is /x/files/crash/crash.log.
            this.logDir = context.getExternalFilesDir("") + logPath;
        } else {
            this.logDir = context.getCacheDir() + logPath;
        }
        File dir = new File(logDir);
        if (!dir.exists()) {
            boolean isSuc = dir.mkdirs();
            if (!isSuc) {
                // When the directory can't be created, writeCrashLog is left with the bare path
                // crash.log.
                logDir = "";
            }
        }
    }

    /**
     * 上传日志文件
     */
    private void uploadCrashLog() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // crashLogFile must already be set by writeCrashLog; the file part is sent with the full
        // crashLogPath as its filename.
        RequestBody fileBody = RequestBody.create(crashLogFile, MediaType.parse("multipart/form-data"));
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"username\""), RequestBody.create("demo", null))
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"logFile\"; filename=\"" + crashLogPath + "\""), fileBody)
                .addFormDataPart("uid", PreferenceHelper.getUid(BBT_Video_ApplicationWrapper.getApplicationContext()))
                .build();
        Request request = new Request.Builder()
                .url("https://logs.example/app/Log/fileUpload2")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once and the request runs on OkHttp's threads, so it races the 1.5 s
        // sleep before the process is killed.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "failure upload!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any response, whatever its status code, updates the last-upload time and adds
                // one to the day's count; failures change neither, so they don't use up the daily
                // allowance.
                Log.e(TAG, "success upload!");
                PreferenceHelper.setUploadLastTime(BBT_Video_ApplicationWrapper.getApplicationContext(), new Date().getTime());
                PreferenceHelper.setUploadTimes(BBT_Video_ApplicationWrapper.getApplicationContext(), PreferenceHelper.getUploadTimes(BBT_Video_ApplicationWrapper.getApplicationContext()) + 1);
            }
        });
    }

    protected boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // Writing comes first because uploadCrashLog reads the file and path that this call sets.
        writeCrashLog(ex);
        // The toast is posted to the UI thread because this method runs on the thread that
        // crashed.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.showToast(BBT_Video_ApplicationWrapper.getApplicationContext(), "很抱歉，程序出现异常即将退出！");
            }
        });
        // 同一天内最多上传3次
        boolean sameDay = PreferenceHelper.isSameDay(PreferenceHelper.getUploadLastTime(BBT_Video_ApplicationWrapper.getApplicationContext()));
        // Example: on the same day, counts of 0, 1 and 2 each let an upload through. Once three
        // responses have arrived the count is 3, and later crashes that day skip the upload. The
        // first crash on a new day resets the count to 0 and uploads.
        if (sameDay) {
            if (PreferenceHelper.getUploadTimes(BBT_Video_ApplicationWrapper.getApplicationContext()) < 3) {
                uploadCrashLog();
            }
        } else {
            PreferenceHelper.setUploadTimes(BBT_Video_ApplicationWrapper.getApplicationContext(), 0);
            uploadCrashLog();
        }
        return true;
    }

    /**
     * Must run after getInstance and before any crash, because writeCrashLog needs logDir and
     * appVersion.
     */
    public void init(Context context, String logPath) {
        this.context = context;
        initLogDir(logPath);
        loadAppVersion();
    }

    /**
     * Clears the singleton but leaves this object installed as the default handler, so a later
     * getInstance builds a new instance that captures this one as its defaultHandler.
     */
    public void release() {
        this.context = null;
        this.defaultHandler = null;
        this.logDir = null;
        this.appVersion = null;
        instance = null;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleException returns true for every non-null throwable, so the previous handler is
        // reached only when e is null and a previous handler was captured.
        e.printStackTrace();
        // The 1.5 s sleep gives the toast and the upload time before the process is killed. The crash
        // is handled first, also when there was no earlier default handler.
        if (handleException(e) || defaultHandler == null) {
            // 退出程序
            Log.e(TAG, "uncaughtException:" + System.currentTimeMillis());
            try {
                Thread.sleep(1500);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            Log.e(TAG, "uncaughtException:" + System.currentTimeMillis());
            // Killing the process ends every thread, so the previous default handler is not called
            // on this path.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            // 交给系统默认处理
            defaultHandler.uncaughtException(t, e);
        }
    }
}
