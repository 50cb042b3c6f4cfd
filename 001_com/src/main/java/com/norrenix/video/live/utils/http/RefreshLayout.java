/*
 * Renames the HTTP success and error callbacks; the nested interfaces add no methods, so their
 * implementations also serve as HttpRequest's listeners.
 */
package com.norrenix.video.live.utils.http;

/**
 * HTTP callbacks under the names the feedback screen uses; the same types as
 * {@link HttpRequest.ResponseListener} and {@link HttpRequest.ErrorListener}.
 */
public class RefreshLayout {

    public interface SuccessListener<T> extends HttpRequest.ResponseListener<T> {
    }

    public interface ErrorListener extends HttpRequest.ErrorListener {
    }
}
