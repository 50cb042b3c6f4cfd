/*
 * The single callback through which DataManager jobs report their outcome.
 */
package data;

/**
 * Result of a DataManager job: code 0 for success, -1 for a failure with the message to show.
 */
public interface DataListener {
    void onResult(int code, String message);
}
