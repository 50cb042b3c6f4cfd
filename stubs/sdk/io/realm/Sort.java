/*
 * Stand-in for Realm (io.realm:realm-android-library, whose native store can't load on this host):
 * sort order of a query.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
