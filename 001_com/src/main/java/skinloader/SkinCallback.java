/*
 * Implemented by callers of loadSkin. init passes null, so nothing fires during start-up loading.
 */
package skinloader;

/**
 * Progress of SkinManager.loadSkin. All three calls arrive on the caller's thread.
 */
public interface SkinCallback {
    void onStart();

    void onSuccess();

    void onFailed(String msg);
}
