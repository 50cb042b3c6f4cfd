/*
 * Single-method callback through which the engine returns a result code and message.
 */
package app.liveroom;

public interface ResultCallback { 
    void onResult(int code, String message);
}
