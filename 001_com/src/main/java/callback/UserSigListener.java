/*
 * Single-method callback that gives a numeric result code and a message text.
 */
package callback;

/**
 * Result of fetching the live-room user signature and logging the live engine in (code 0: done).
 */
public interface UserSigListener {
    void onResult(int code, String msg);
}
