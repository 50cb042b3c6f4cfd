/*
 * Callback for each stage of a download: its start, progress updates, the finished file, an error
 * text, a retry and a pause.
 */
package callback;

/**
 * Progress of an update download, shown by the update screen.
 */
public interface DownloadCallback {
    void onStart();

    void onProgress(int progress);

    void onComplete(String file);

    void onError(String err);

    void onRetry();

    void pause();
}
