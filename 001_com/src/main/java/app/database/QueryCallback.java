/*
 * Result of a RealmHelper read as detached copies, or the error's message.
 */
package app.database;

import java.util.List;

public interface QueryCallback<T> {

    void onError(String error);

    void onResult(List<T> res);
}
