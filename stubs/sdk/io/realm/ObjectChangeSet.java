/*
 * Stand-in for Realm (io.realm:realm-android-library, whose native store can't load on this host):
 * the set of fields changed on an object. The in-memory store sends no change notifications.
 */
package io.realm;

public interface ObjectChangeSet {
    boolean isDeleted();

    String[] getChangedFields();
}
