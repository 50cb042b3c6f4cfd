package app.database;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import io.realm.Sort;
import io.realm.h0_2;
import io.realm.o0_2;
import io.realm.w0_2;

import java.util.List;

/**
 * Static helpers around the app's Realm file. Every method reports through a callback rather than
 * a return value.
 */
public class RealmHelper {

    /**
     * Concatenates str four times before encoding. For example, "ab" becomes "abababab", which is
     * 8 ASCII bytes, so a 16-character ASCII string gives 64 bytes.
     */
    public static byte[] repeatString(String str) {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            content.append(str);
        }
        return content.toString().getBytes();
    }

    /**
     * This must run before any other method here, because they all start from h0_2.z0().
     */
    public static void init(Context context) {
        h0_2.F0(context);
        o0_2 myConfig = new o0_2.a_2()
                .e("bbt_video.realm")
                .c(repeatString("REPLACE_WITH_KEY"))
                .b()
                .f(1)
                .a();
        h0_2.H0(myConfig);
    }

    public static <T extends w0_2> void insert(final T item, final OperationCallback callback) {
        h0_2 realm = h0_2.z0();
        realm.w0(new h0_2.c_2() {
            @Override
            public void a(h0_2 realm) {
                realm.n0(item);
            }
        }, new h0_2.c_2.b_2() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        }, new h0_2.c_2.a_2() {
            @Override
            public void a(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    public static <T extends w0_2> void saveOrUpdate(final T item, final OperationCallback callback) {
        h0_2 realm = h0_2.z0();

        realm.w0(new h0_2.c_2() {
            @Override
            public void a(h0_2 realm) {
                realm.m0(item);
            }
        }, new h0_2.c_2.b_2() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        }, new h0_2.c_2.a_2() {
            @Override
            public void a(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    public static <T extends w0_2> void deleteAll(final Class<T> clazz, final OperationCallback callback) {
        h0_2 realm = h0_2.z0();

        realm.w0(new h0_2.c_2() {
            @Override
            public void a(h0_2 realm) {
                realm.u0(clazz);
            }
        }, new h0_2.c_2.b_2() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        }, new h0_2.c_2.a_2() {
            @Override
            public void a(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }


    /**
     * Removes at most one object found for sortValue. It then lists every remaining object of
     * clazz, ordered ascending by sortField. If nothing is found, the list is still returned.
     */
    public static <T extends w0_2> void deleteAndQuerySorted(final Class<T> clazz, final String sortField, final long sortValue, final QueryCallback<T> callback) {
        h0_2 realm = h0_2.z0();
        realm.v0(new h0_2.c_2() {
            @Override
            public void a(h0_2 realm) {
                T t = realm.I0(clazz)
                        .e(sortField, sortValue).i();
                if (t != null) {
                    t.deleteFromRealm();
                }
                List<T> sortedList = realm.I0(clazz)
                        .n(sortField, Sort.ASCENDING)
                        .h();
                List<T> list = realm.j0(sortedList);
                // onResult is called from inside the block passed to v0, not after it returns.
                callback.onResult(list);
            }
        }, new h0_2.c_2.a_2() {
            @Override
            public void a(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Same flow as deleteAndQuerySorted, but the second query repeats the lookup filter. The
     * result is therefore limited to sortValue rather than covering all objects.
     */
    public static <T extends w0_2> void deleteAndQueryByString(final Class<T> clazz, final String sortField, final String sortValue, final QueryCallback<T> callback) {
        h0_2 realm = h0_2.z0();
        realm.v0(new h0_2.c_2() {
            @Override
            public void a(h0_2 realm) {
                T t = realm.I0(clazz)
                        .f(sortField, sortValue).i();
                if (t != null) {
                    t.deleteFromRealm();
                }
                List<T> sortedList = realm.I0(clazz)
                        .f(sortField, sortValue)
                        .n(sortField, Sort.ASCENDING)
                        .h();
                List<T> list = realm.j0(sortedList);
                callback.onResult(list);
            }
        }, new h0_2.c_2.a_2() {
            @Override
            public void a(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    public static <T extends w0_2> void queryAll(final Class<T> clazz, final QueryCallback<T> callback) {
        h0_2 realm = h0_2.z0();

        realm.v0(new h0_2.c_2() {
            @Override
            public void a(@NonNull h0_2 realm) {
                List<T> realmResults = realm
                        .I0(clazz)
                        .h();
                List<T> list = realm.j0(realmResults);
                callback.onResult(list);
            }
        }, new h0_2.c_2.a_2() {
            @Override
            public void a(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    public static <T extends w0_2> void queryEqualTo(final Class<T> clazz, final String fieldName, final String fieldValue, final QueryCallback<T> callback) {
        h0_2 realm = h0_2.z0();

        realm.v0(new h0_2.c_2() {
            @Override
            public void a(@NonNull h0_2 realm) {
                List<T> realmResults = realm
                        .I0(clazz)
                        .f(fieldName, fieldValue)
                        .h();
                List<T> list = realm.j0(realmResults);
                callback.onResult(list);
            }
        }, new h0_2.c_2.a_2() {
            @Override
            public void a(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Applies sortField with sort, then disctinctField, then limit, in that order.
     */
    public static <T extends w0_2> void queryFilteredSorted(final Class<T> clazz, final String sortField, final Sort sort, final String disctinctField, final long limit, final QueryCallback<T> callback) {
        h0_2 realm = h0_2.z0();
        realm.v0(new h0_2.c_2() {
            @Override
            public void a(h0_2 realm) {
                List<T> sortedList = realm.I0(clazz)
                        .n(sortField, sort)
                        .c(disctinctField)
                        .m(limit)
                        .h();
                List<T> list = realm.j0(sortedList);
                callback.onResult(list);
            }
        }, new h0_2.c_2.a_2() {
            @Override
            public void a(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Writes dataList inside a transaction and logs the first element returned. The callback fires
     * once that block ends.
     */
    public static <T extends w0_2> void logList(final List<T> dataList, final OperationCallback callback) {
        h0_2 realm = h0_2.z0();
        realm.w0(new h0_2.c_2() {
            @Override
            public void a(h0_2 realm) {
                List<T> list = realm.o0(dataList);
                Log.i("AAA", "" + list.get(0));
            }
        }, new h0_2.c_2.b_2() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        }, new h0_2.c_2.a_2() {
            @Override
            public void a(Throwable error) {
                callback.onError(error.getMessage());
            }
        });
    }

    public static void close2() {
        h0_2 realm = h0_2.z0();
        realm.close();
    }
}
