/*
 * Static helpers around the default Realm, which init configures as an encrypted file that is
 * wiped when the schema needs a migration. Apart from init, close and repeatString, each method
 * takes the default instance on the calling thread and runs its work in executeTransactionAsync.
 * Read results are detached with copyFromRealm so they stay usable after the transaction.
 * OnSuccess and OnError come back on the calling thread, which therefore needs a Looper. Methods
 * that call onResult inside execute deliver it on Realm's background thread, before commit.
 */
package app.database;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public class RealmHelper {

    /**
     * Concatenates str four times and encodes it with the platform's default charset; a
     * 16-character ASCII string gives 64 bytes, the key length Realm requires.
     */
    public static byte[] repeatString(String str) {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            content.append(str);
        }
        return content.toString().getBytes();
    }

    /**
     * This must run before any other method here, because they all start from Realm.getDefaultInstance().
     */
    public static void init(Context context) {
        Realm.init(context);
        // With deleteRealmIfMigrationNeeded, opening a file whose schema differs from the current
        // models deletes the file and all stored data instead of migrating it. schemaVersion is
        // fixed at 1.
        RealmConfiguration myConfig = new RealmConfiguration.Builder()
                .name("bbt_video.realm")
                .encryptionKey(repeatString("REPLACE_WITH_KEY"))
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(1)
                .build();
        Realm.setDefaultConfiguration(myConfig);
    }

    /**
     * Plain insert: an object whose primary key already exists makes the transaction fail, and
     * onError receives that exception's message.
     */
    public static <T extends RealmObject> void insert(final T item, final OperationCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insert(item);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * insertOrUpdate overwrites an existing object with the same primary key instead of failing.
     */
    public static <T extends RealmObject> void saveOrUpdate(final T item, final OperationCallback callback) {
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(item);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Removes every object of clazz in one transaction.
     */
    public static <T extends RealmObject> void deleteAll(final Class<T> clazz, final OperationCallback callback) {
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(clazz);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }


    /**
     * Deletes only the first object whose sortField equals sortValue, then returns all remaining
     * objects of clazz sorted ascending by that field. For example, values 3, 1, 2, 2 with
     * sortValue 2 delete one 2 and return 1, 2, 3; when nothing matches, nothing is deleted.
     */
    public static <T extends RealmObject> void deleteAndQuerySorted(final Class<T> clazz, final String sortField, final long sortValue, final QueryCallback<T> callback) {
        Realm realm = Realm.getDefaultInstance();
        final List<T> result = new ArrayList<>();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                T t = realm.where(clazz)
                        .equalTo(sortField, sortValue).findFirst();
                if (t != null) {
                    t.deleteFromRealm();
                }
                List<T> sortedList = realm.where(clazz)
                        .sort(sortField, Sort.ASCENDING)
                        .findAll();
                List<T> list = realm.copyFromRealm(sortedList);
                // onResult is called from the success callback, after the transaction commits.
                result.addAll(list);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                callback.onResult(result);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Deletes the first object that matches sortValue, then returns the objects that still match,
     * sorted by the same field; with three matches, one is deleted and two come back. onResult is
     * invoked inside execute, on Realm's background thread before commit, and there is no
     * OnSuccess callback.
     */
    public static <T extends RealmObject> void deleteAndQueryByString(final Class<T> clazz, final String sortField, final String sortValue, final QueryCallback<T> callback) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                T t = realm.where(clazz)
                        .equalTo(sortField, sortValue).findFirst();
                if (t != null) {
                    t.deleteFromRealm();
                }
                List<T> sortedList = realm.where(clazz)
                        .equalTo(sortField, sortValue)
                        .sort(sortField, Sort.ASCENDING)
                        .findAll();
                List<T> list = realm.copyFromRealm(sortedList);
                callback.onResult(list);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Returns detached copies of every object of clazz in no requested order; an empty table gives
     * an empty list. onResult runs inside execute on the background thread.
     */
    public static <T extends RealmObject> void queryAll(final Class<T> clazz, final QueryCallback<T> callback) {
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                List<T> realmResults = realm
                        .where(clazz)
                        .findAll();
                List<T> list = realm.copyFromRealm(realmResults);
                callback.onResult(list);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Returns detached copies of the objects whose string field equals fieldValue, reported from
     * inside execute as in queryAll.
     */
    public static <T extends RealmObject> void queryEqualTo(final Class<T> clazz, final String fieldName, final String fieldValue, final QueryCallback<T> callback) {
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                List<T> realmResults = realm
                        .where(clazz)
                        .equalTo(fieldName, fieldValue)
                        .findAll();
                List<T> list = realm.copyFromRealm(realmResults);
                callback.onResult(list);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Applies sort, then distinct, then limit, in that order: one object per distinct value of
     * disctinctField, and at most limit of them. For example, values 5, 5, 3, 1 sorted descending
     * with limit 2 give the objects for 5 and 3.
     */
    public static <T extends RealmObject> void queryFilteredSorted(final Class<T> clazz, final String sortField, final Sort sort, final String disctinctField, final long limit, final QueryCallback<T> callback) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                List<T> sortedList = realm.where(clazz)
                        .sort(sortField, sort)
                        .distinct(disctinctField)
                        .limit(limit)
                        .findAll();
                List<T> list = realm.copyFromRealm(sortedList);
                callback.onResult(list);
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Copies the whole list into Realm and logs the first managed copy. An empty list makes get(0)
     * throw, which cancels the transaction and reports through onError.
     */
    public static <T extends RealmObject> void logList(final List<T> dataList, final OperationCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                List<T> list = realm.copyToRealm(dataList);
                Log.i("AAA", "" + list.get(0));
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    public static void close() {
        Realm realm = Realm.getDefaultInstance();
        realm.close();
    }
}
