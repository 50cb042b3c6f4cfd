package com.norrenix.video.live.utils.http;

import com.android.volley.Response;

/**
 * Callback types of the app's HTTP calls (app.core.HttpClient). They are Volley's listeners under
 * the app's own names, so either kind can be handed to a Volley request.
 */
public class HttpRequest {

    /**
     * Receives the response body of a successful request.
     */
    public interface ResponseListener<T> extends Response.Listener<T> {
    }

    /**
     * Receives the failure of a request (timeout, no connection, HTTP error status).
     */
    public interface ErrorListener extends Response.ErrorListener {
    }
}
