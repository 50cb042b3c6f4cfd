/*
 * A lazily created singleton that starts background work through LocationHelper and UpdateManager.
 * load passes a null listener and callback, so its version check reports back to nothing here.
 * checkVersion passes the registered DataListener and ConfigManager's SuccessCallback, both read
 * at the moment of the call. There is one listener slot: addDataListener replaces it, and
 * removeDataListener and release both empty it.
 */
package data;

import android.content.Context;

import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import app.core.LocationHelper;
import app.update.UpdateManager;
import config.ConfigManager;

/**
 * Background work of the main screen. load() starts the location updates (they need the location
 * permission, which MainActivity asks for first) and checks quietly for a newer version, which
 * opens the update screen. checkVersion() is the check the user starts in the settings, reported
 * to the data listener and to ConfigManager's callback.
 */
public class DataManager {
    private static DataManager instance;
    private DataListener dataListener;

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public void load() {
        Context context = BBT_Video_ApplicationWrapper.getApplicationContext();
        LocationHelper.getInstance(context);
        UpdateManager.getInstance().checkVersion(context, null, null);
    }

    public void checkVersion() {
        // The listener and callback are passed as they are now; registering a different listener
        // afterwards does not change what this check was given.
        UpdateManager.getInstance().checkVersion(BBT_Video_ApplicationWrapper.getApplicationContext(),
                dataListener, ConfigManager.getInstance().getSuccessCallback());
    }

    public void addDataListener(DataListener dataListener) {
        // Replaces any earlier listener rather than adding a second one.
        this.dataListener = dataListener;
    }

    public void removeDataListener() {
        dataListener = null;
    }

    public void release() {
        dataListener = null;
    }
}
