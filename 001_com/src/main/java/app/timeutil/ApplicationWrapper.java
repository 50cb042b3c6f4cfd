/*
 * Holds one lazily created instance that records the current process name and sorts the process
 * into a type by comparing that name with the package name and fixed substrings. attachBaseContext
 * has to run first; until then getProcessName returns null and getProcessType returns the main
 * type.
 */
package app.timeutil;

import android.content.Context;
import android.util.Log;

/**
 * Application wrapper utility class.
 * <p>
 * Records the current process name and detects its process type.
 */

public class ApplicationWrapper {
    private static final String logTag = "e";

    public static final int PROCESS_TYPE_MAIN = 0b00010000;
    public static final int PROCESS_TYPE_AUXILIARY = 0b00010001;
    public static final int PROCESS_TYPE_OTHER = 0b00010010;
    public static final int PROCESS_TYPE_PATCH = 0b00010011;

    /**
     * These substrings mark a process as auxiliary, but they are checked only after the
     * package-name and patch checks.
     */
    private static final String[] processNameHints = {"services", "cache"};

    private int processType = PROCESS_TYPE_MAIN;

    protected String processName;

    private ApplicationWrapper() {
    }

    /**
     * The holder class creates the instance on the first getInstance call, so class initialization
     * makes construction happen once.
     */
    private static class InstanceHolder {
        private static final ApplicationWrapper instance = new ApplicationWrapper();
    }

    public static ApplicationWrapper getInstance() {
        return InstanceHolder.instance;
    }

    public String getProcessName() {
        return processName;
    }

    public int getProcessType() {
        return processType;
    }

    /**
     * Stores the process name and detects the process type.
     */
    public void attachBaseContext(Context context, String processName) {
        this.processName = processName;
        processType = detectProcessType(processName, context);
        Log.e(logTag, "ApplicationWrapper:attachBaseContext: process = "
                + getInstance().getProcessName()
                + ", processType = "
                + getInstance().getProcessType());
    }

    /**
     * Order decides the result: an exact package-name match wins, then "patch", then the hints, so
     * a name like "pkg:patch_cache" yields PATCH rather than AUXILIARY.
     */
    protected int detectProcessType(String processName, Context context) {
        if (processName.equals(context.getPackageName())) {
            return PROCESS_TYPE_MAIN;
        }
        if (processName.contains("patch")) {
            return PROCESS_TYPE_PATCH;
        }
        for (String extraProcessTypeName : processNameHints) {
            if (processName.contains(extraProcessTypeName)) {
                return PROCESS_TYPE_AUXILIARY;
            }
        }
        return PROCESS_TYPE_OTHER;
    }
}
