/*
 * Reports an operation's outcome as an integer code plus message text.
 */
package person.identity;

public interface ResultCallback {
    void onResult(int code, String msg);
}
