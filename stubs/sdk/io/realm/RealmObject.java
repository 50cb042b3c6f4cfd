/*
 * Stand-in for Realm (io.realm:realm-android-library, whose native store can't load on this host):
 * the base of stored models. An object a query returns is the stored one, so deleting it removes it
 * from the store; objects the app creates itself are unmanaged until inserted (as copies).
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store that holds this very object, or null while it is unmanaged or deleted. */
    transient Realm.Store store;

    public boolean isManaged() {
        return store != null;
    }

    public boolean isValid() {
        return store == null || store.contains(this);
    }

    /**
     * No write transaction is needed; Realm throws IllegalStateException outside one.
     */
    public void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.remove(this);
    }
}
