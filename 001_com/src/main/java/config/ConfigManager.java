/*
 * A lazily created, process-wide holder for one SuccessCallback. Setting a callback replaces the
 * previous one, and clearSuccessCallback drops it. DataManager.checkVersion reads the callback
 * when a user-started check runs.
 */
package config;

import callback.SuccessCallback;

/**
 * Holds the callback of the settings screen for the version check: told true when the installed
 * version is the latest.
 */
public class ConfigManager {
    private static ConfigManager instance;
    private SuccessCallback successCallback;

    /**
     * Synchronized so that concurrent first calls create only one instance; the callback field
     * itself is read and written without locking.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void setSuccessCallback(SuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    public SuccessCallback getSuccessCallback() {
        return successCallback;
    }

    public void clearSuccessCallback() {
        successCallback = null;
    }
}
