/*
 * Wraps one shared Volley RequestQueue and sends string GET and form POST requests through it,
 * each with a 10-second initial timeout and up to three retries. init must run before any request
 * helper, because each helper adds to the queue returned by getRequestQueue. The variants that
 * take headers send the caller's map as it is and fall back to a single User-Agent header when it
 * is null; plain post always sends only that header. Responses and errors go straight to the
 * listeners passed in.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.Request;
import com.norrenix.video.live.utils.http.RequestParams;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class HttpClient {
    /**
     * This stays null until init runs, which builds the one queue every request goes through.
     */
    private static Context appContext; // Set by init
    private static RequestQueue requestQueue;

    // must call init(...) before getRequestQueue()
    public static synchronized RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static synchronized void prepare() {
    }

    /**
     * call init before getRequestQueue();
     */
    public static synchronized void init(Context context) {
        // Keeping the application context means the static field never holds on to the caller's
        // Activity or Service.
        appContext = context.getApplicationContext();
        // Calling init again stops the old queue's dispatchers before replacing it, so two queues
        // never run side by side. Requests still waiting in the old queue are not carried over.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        requestQueue = Volley.newRequestQueue(appContext);
    }

    /**
     * does HTTP GET request and call back to listener
     */
    public static void get(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Log.i("BBT_Video","volley get "+ url +"");
        Request<String> req = new StringRequest(url, listener, errorListener);
        // With a backoff multiplier of 1.0, Volley doubles the timeout on each retry: 10 s, then
        // 20, 40 and 80 s, over at most four attempts.
        req.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 3, 1.0f));
        getRequestQueue().add(req);
    }

    /**
     * does HTTP GET request with headers and call back to listener
     */
    public static void getWithHeaders(String url, final Map<String, String> headers, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Log.i("BBT_Video","volley get "+ url +"");
        Request<String> req = new StringRequest(Request.Method.GET, url, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                if(headers!=null){
                    // only header names are logged, values carry token and cookie
                    Log.i("BBT_Video","volley get headers"+headers.keySet().toString());
                    return headers;
                }else{
                    // With a null map, only "null" is logged and the default User-Agent header is
                    // used.
                    Log.i("BBT_Video","volley get headers"+headers);
                    HashMap<String, String> defaultHeaders = new HashMap<>();
                    defaultHeaders.put("User-Agent","bbtvideo");
                    return defaultHeaders;
                }

            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 3, 1.0f));
        getRequestQueue().add(req);
    }

    /**
     * does HTTP POST request and call back to listener
     */
    public static void post(String url, final RequestParams params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Log.i("BBT_Video","volley post "+ url +"");
        // Only parameter names are logged, never their values.
        Log.i("BBT_Video","volley post getParams1"+(params != null ? params.getParams().keySet() : null));
         Request<String> req = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                if (params != null) {
                    Log.i("BBT_Video","volley post getParams2"+params.getParams().keySet().toString());
                    return params.getParams();
                } else {
                    return super.getParams();
                }
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("User-Agent","bbtvideo");
                return headers;
            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 3, 1.0f));
        getRequestQueue().add(req);
    }

    /**
     * Works like post but with caller headers. A non-null map is sent as it is, so it carries no
     * User-Agent entry unless the caller adds one.
     */
    public static void postWithHeaders(String url, final RequestParams params, final Map<String, String> headers, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Log.i("BBT_Video","volley post "+ url +"");
        Request<String> req = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                if (params != null) {
                    Log.i("BBT_Video","volley post getParams3"+params.getParams().keySet().toString());
                    return params.getParams();
                } else {
                    return super.getParams();
                }
            }

            @Override
            public Map<String, String> getHeaders() {
                if(headers!=null){
                    return headers;
                }else{
                    HashMap<String, String> defaultHeaders = new HashMap<>();
                    defaultHeaders.put("User-Agent","bbtvideo");
                    return defaultHeaders;
                }

            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 3, 1.0f));
        getRequestQueue().add(req);
    }
}
