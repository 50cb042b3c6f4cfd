/*
 * Stand-in for Realm (io.realm:realm-android-library, whose native store can't load on this host):
 * an in-memory object store with Realm's API. Each Realm file path (under the app's files dir) has
 * its own set of stored objects. Inserting stores a copy; a model's @PrimaryKey field keeps one
 * object per key value (insertOrUpdate replaces it, insert fails); queries return the stored objects;
 * copyFromRealm hands out copies. Asynchronous transactions run one at a time on a background
 * thread, undo their inserts and deletes when they throw, and report back on the calling thread's
 * looper.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import io.realm.annotations.PrimaryKey;

public class Realm implements Closeable {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "realm-async");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    private final Store store;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        filesDir = context.getApplicationContext().getFilesDir();
    }

    static synchronized File filesDir() {
        if (filesDir == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Store store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new Store();
            STORES.put(configuration.getPath(), store);
        }
        return new Realm(store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store.rows(clazz));
    }

    /**
     * No write transaction is needed for this or the other writes here; Realm throws
     * IllegalStateException when they run outside one.
     */
    public void insert(RealmModel object) {
        store.put(copy(object), false);
    }

    /** Replaces the stored object with the same primary key; a model without one is inserted, as in Realm. */
    public void insertOrUpdate(RealmModel object) {
        store.put(copy(object), true);
    }

    /** Stores copies of the objects and returns the stored ones. */
    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            E copy = copy(object);
            store.put(copy, false);
            stored.add(copy);
        }
        return stored;
    }

    /** Detached copies: changing them changes nothing in the store. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        // Unmanaged objects are copied too, while Realm throws IllegalArgumentException for
        // objects that are not managed and valid.
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.removeAll(clazz);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        executeTransactionAsync(transaction, null, onError);
    }

    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
            final Transaction.OnError onError) {
        // A thread without a looper gets its callbacks run on the background thread. Realm instead
        // throws IllegalStateException there when callbacks are given, and it returns a
        // RealmAsyncTask, which this method does not.
        final Looper looper = Looper.myLooper();
        ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                Map<Class<?>, List<RealmModel>> before = store.snapshot();
                Throwable failure = null;
                try {
                    // The transaction gets this same instance on the background thread, where
                    // Realm would hand it a separate instance opened for that thread.
                    transaction.execute(Realm.this);
                } catch (Throwable e) {
                    // Only which objects are stored is rolled back. Fields set on stored objects
                    // during the transaction keep their new values, unlike Realm, which cancels
                    // every change.
                    store.restore(before);
                    failure = e;
                }
                final Throwable error = failure;
                Runnable result = new Runnable() {
                    @Override
                    public void run() {
                        if (error == null && onSuccess != null) {
                            onSuccess.onSuccess();
                        } else if (error != null && onError != null) {
                            onError.onError(error);
                        }
                    }
                };
                if (looper != null) {
                    new Handler(looper).post(result);
                } else {
                    result.run();
                }
            }
        });
    }

    /**
     * Does nothing here; in Realm, close releases this instance, and using it afterward throws
     * IllegalStateException.
     */
    @Override
    public void close() {
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        if (!(object instanceof RealmModel)) {
            return object;
        }
        try {
            Class<?> type = object.getClass();
            E copy = (E) type.getDeclaredConstructor().newInstance();
            for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(object);
                    if (value instanceof RealmList) {
                        RealmList<Object> list = new RealmList<>();
                        for (Object element : (RealmList<?>) value) {
                            list.add(copy(element));
                        }
                        value = list;
                    } else {
                        value = copy(value);
                    }
                    field.set(copy, value);
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't copy " + object.getClass().getName() + ": a model needs a public no-argument constructor", e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** The objects of one Realm file, per model class. */
    static final class Store {
        private Map<Class<?>, List<RealmModel>> tables = new HashMap<>();

        /**
         * Adds the object. Where its class has a @PrimaryKey field and an object with the same key is
         * stored, an update replaces that object, and anything else fails, as in Realm.
         */
        synchronized void put(RealmModel object, boolean update) {
            List<RealmModel> table = tables.get(object.getClass());
            if (table == null) {
                table = new ArrayList<>();
                tables.put(object.getClass(), table);
            }
            int index = indexOfKey(table, object);
            if (index >= 0 && !update) {
                // Realm throws RealmPrimaryKeyConstraintException here rather than
                // IllegalArgumentException.
                throw new IllegalArgumentException("Primary key value already exists: " + key(object) + " .");
            }
            if (index >= 0) {
                ((RealmObject) table.set(index, object)).store = null;
            } else {
                table.add(object);
            }
            if (object instanceof RealmObject) {
                ((RealmObject) object).store = this;
            }
        }

        synchronized boolean contains(RealmModel object) {
            List<RealmModel> table = tables.get(object.getClass());
            return table != null && indexOf(table, object) >= 0;
        }

        synchronized void remove(RealmObject object) {
            List<RealmModel> table = tables.get(object.getClass());
            int index = table == null ? -1 : indexOf(table, object);
            if (index >= 0) {
                table.remove(index);
            }
            object.store = null;
        }

        synchronized void removeAll(Class<?> clazz) {
            List<RealmModel> table = tables.remove(clazz);
            if (table != null) {
                for (RealmModel object : table) {
                    if (object instanceof RealmObject) {
                        ((RealmObject) object).store = null;
                    }
                }
            }
        }

        @SuppressWarnings("unchecked")
        synchronized <E> List<E> rows(Class<E> clazz) {
            List<RealmModel> table = tables.get(clazz);
            return table == null ? new ArrayList<E>() : new ArrayList<>((List<E>) table);
        }

        synchronized Map<Class<?>, List<RealmModel>> snapshot() {
            Map<Class<?>, List<RealmModel>> copy = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
                copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            return copy;
        }

        synchronized void restore(Map<Class<?>, List<RealmModel>> snapshot) {
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel object : table) {
                    if (object instanceof RealmObject) {
                        ((RealmObject) object).store = null;
                    }
                }
            }
            tables = snapshot;
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel object : table) {
                    if (object instanceof RealmObject) {
                        ((RealmObject) object).store = this;
                    }
                }
            }
        }

        private static int indexOfKey(List<RealmModel> table, RealmModel object) {
            // A model that implements RealmModel without extending RealmObject gets no primary-key
            // check, while Realm applies that check to both kinds of model.
            Object key = object instanceof RealmObject ? key(object) : null;
            for (int i = 0; key != null && i < table.size(); i++) {
                if (key.equals(key(table.get(i)))) {
                    return i;
                }
            }
            return -1;
        }

        /** The value of the object's @PrimaryKey field, or null where its class has none. */
        private static Object key(RealmModel object) {
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        try {
                            field.setAccessible(true);
                            return field.get(object);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
            return null;
        }

        private static int indexOf(List<RealmModel> table, Object object) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    return i;
                }
            }
            return -1;
        }
    }
}
