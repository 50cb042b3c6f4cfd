/*
 * A single method, so a lambda or anonymous class can answer it.
 */
package app.callback;

/**
 * Outcome of a request: code 0 for success, -1 for a failure, with the message to show.
 */
public interface ResultListener {
    void onResult(int code, String msg);
}
