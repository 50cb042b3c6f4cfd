/*
 * Stand-in for Realm (io.realm:realm-android-library, whose native store can't load on this host):
 * the marker interface of stored model classes.
 */
package io.realm;

public interface RealmModel {
}
