/*
 * Outcome of a RealmHelper write: success, or the error's message.
 */
package app.database;

public interface OperationCallback {

    void onSuccess();

    void onError(String error);
}
