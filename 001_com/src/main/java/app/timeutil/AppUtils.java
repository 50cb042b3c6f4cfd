package app.timeutil;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    private static Context appContext;


    static private final StringBuilder formatBuilder = new StringBuilder();

    static {
        new HashMap<>();
        new Formatter(formatBuilder, Locale.getDefault());
    }

    /**
     * Generate the human-readable relative time text
     *
     * @param time unit : ms
     * @return relative time, example: 刚刚 1分钟前 1小时前 昨天 6月12日 2017年3月16日...
     */
    public static String formatRelativeTime(long time) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        Calendar postCalendar = Calendar.getInstance();
        Date postDate = new Date(time);
        postCalendar.setTimeInMillis(time);
        int nowDay = calendar.get(Calendar.DAY_OF_YEAR);
        int day = postCalendar.get(Calendar.DAY_OF_YEAR);
        // Day-of-year difference. It is only meaningful within one calendar year, which is why
        // earlier years are handled first.
        int diff = nowDay - day;

        int nowY = calendar.get(Calendar.YEAR);
        int y = postCalendar.get(Calendar.YEAR);
        int yDiff = nowY - y;

        // Any post from an earlier calendar year gets the full date, even if it was only minutes
        // ago across New Year.
        if (yDiff > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日");
            return format.format(postDate);
        } else {
            // Integer division truncates, so 119 s gives "1分钟前". A time in the future makes sec
            // negative, which falls into "刚刚".
            long sec = (now - time) / 1000;
            if (sec < 60) {
                return "刚刚";
            } else if (sec < 60 * 60) {
                return sec / 60 + "分钟前";
            } else if (sec < 60 * 60 * 24) {
                // Under 24 h, hours are shown if the post is less than 12 h old or on the same
                // calendar day. For example, 22:00 yesterday seen at 08:00 gives "10小时前", and
                // 20:00 yesterday seen at 09:00 gives "昨天".
                if ((sec < 60 * 60 * 12) || diff <= 0) {
                    return sec / 3600 + "小时前";
                } else {
                    return "昨天";
                }
            } else {
                if (diff == 1) {
                    return "昨天";
                } else if (diff == 2) {
                    return "前天";
                } else if (diff >= 3 && diff < 8) {
                    return diff + "天前";
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("M月d日");
                    return format.format(postDate);
                }
            }
        }
    }

    public static CharSequence parseHtml(String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                // FROM_HTML_MODE_COMPACT exists only from API 24. Older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
                } else {
                    return Html.fromHtml(text);
                }
            }
        } catch (StringIndexOutOfBoundsException e) {
        }
        // Null or empty input, or a StringIndexOutOfBoundsException while parsing, yields an empty
        // string.
        return "";
    }

    /**
     * Check whether a specific app is running as front app
     *
     * @param packagename The app package name: ${context.getPackageName()}
     * @return 1 : running as front app,  2 : running as background, 3 : not found in the task list
     */
    public static int checkTopActivity(Context context, String packagename) {
        int checkReturn;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 20 tasks, most recent first. Index 0 is read without a size check, so the list
        // must not be empty.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(20);

        if (tasks.get(0).topActivity.getPackageName().equals(packagename)) {
            checkReturn = 1;
        } else {
            Iterator iterator = tasks.iterator();
            ActivityManager.RunningTaskInfo task;
            while (true) {
                if (!iterator.hasNext()) {
                    // Can't find in the task list
                    checkReturn = 3;
                    break;
                }
                task = (ActivityManager.RunningTaskInfo) iterator.next();
                // Find the task list, it is running as background
                if (task.topActivity.getPackageName().equals(packagename)) {
                    checkReturn = 2;
                    break;
                }
            }
        }
        return checkReturn;
    }


    /**
     * Obtain the unique device ID
     *
     * @return Device ID in the string format
     */
    public synchronized static String getDeviceId() {

        return IdProvider.getDeviceId();

    }

    /**
     * Get the version number of this app
     *
     * @param context App context
     * @return Version number
     */
    public static String getVersionName(Context context) {
        String versionCode = "0";
        try {
            // Any failure, including appContext not yet set, leaves the "0" default.
            versionCode = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return versionCode;
    }


    /**
     * Get the latest APP context
     *
     * @return App context
     */
    public static Context getAppContext() {
        return appContext;

    }

    /**
     * Get the latest top Activity class name that is currently in running status
     *
     * @param mContext current application context
     * @return top class name
     */
    public static String getTopActivityName(Context mContext) {
        String classname = "";
        if (mContext != null) {
            try {
                ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    String mPackageName = mContext.getPackageName();
                    List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(10);
                    //Only process that the top acitvity belong to current app
                    if (taskList != null && taskList.size() > 0 && taskList.get(0).topActivity.getPackageName().startsWith(mPackageName)) {
                        //Get the info for top activity
                        ActivityManager.RunningTaskInfo mRunningTaskInfo = taskList.get(0);
                        //Obtain the topmost activity
                        ComponentName mComponentName = mRunningTaskInfo.topActivity;
                        //Get its class name
                        classname = mComponentName.getClassName();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return classname;
    }

    /**
     * Determine whether current APP is running at foreground or not
     *
     * @return current app is foreground or background
     */
    public static boolean isAppForeground() {
        //Obtain the activity manager
        ActivityManager mActivityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);

        //Get app process information
        List<ActivityManager.RunningAppProcessInfo> mRunningProcess = mActivityManager.getRunningAppProcesses();
        // Depends on appContext from initAppContext. Only the process named exactly as the package
        // counts, and only at IMPORTANCE_FOREGROUND.
        if (!mRunningProcess.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo mAppTask : mRunningProcess) {
                //Confirm the current app is at foreground
                if (!TextUtils.isEmpty(mAppTask.processName) && mAppTask.processName.equals(appContext.getPackageName()) && mAppTask.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i("AppUtils", "on user present， app is foreground");
                    //On Foreground

                    return true;
                }
            }
        }
        Log.i("AppUtils", "on user present， app is background");

        //On Background
        return false;
    }


    /**
     * Check username
     *
     * @param text input string
     * @return is or not
     */
    public static boolean isValidUsername(String text) {
        // Accepts 6 to 20 ASCII letters or digits, with nothing else allowed.
        Pattern p = Pattern.compile("^[0-9a-zA-Z]{6,20}$");
        Matcher m = p.matcher(text);
        return m.matches();
    }

    /**
     * Determine whether or not the application runs in debug mode
     *
     * @param context App context
     * @return whether or not the application runs in debug mode
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;

        try {
            // False when the manifest flag is absent or reading it throws.
            debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return debuggable;
    }



    /**
     * Check Email format
     *
     * @param text input string
     * @return is or not
     */
    public static boolean isValidEmail(String text) {
        Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(]?)$");
        Matcher m = p.matcher(text);
        return m.matches();
    }

    /**
     * Application initialize to auto-record app context for later use
     *
     *
     * @param context App context
     */
    public static void initAppContext(Context context) {
        //Application context exists and initilized
        if (appContext != null) {
            // Only the first successful call is kept, and later calls are ignored.
            return;
        }
        //Only store the context when it has an application context
        Context mAppContext = context.getApplicationContext();
        if (mAppContext != null) {
            // The given context itself is stored. Its application context is only checked for
            // null.
            appContext = context;
        }
    }

    /**
     * Set top level app
     *
     *
     * @param context App context
     */
    public static void bringAppToFront(Context context) {
        Log.i("AppUtils", "setTopApp");
        // Relies on appContext being set, since isAppForeground reads it.
        if (isAppForeground()) {
            return;
        }
        //Get system activity manager
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Moves the first of up to 100 tasks whose top activity belongs to this package, then
        // stops.
        List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo aTaskList : taskList) {
            ActivityManager.RunningTaskInfo info = aTaskList;
            if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                Log.i("AppUtils", "moveTaskToFront");
                mActivityManager.moveTaskToFront(info.id, ActivityManager.MOVE_TASK_WITH_HOME);
                return;
            }
        }
    }



}
