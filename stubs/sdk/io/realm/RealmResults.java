/*
 * Stand-in for Realm (io.realm:realm-android-library, whose native store can't load on this host):
 * the result of a query, a snapshot of the stored objects that matched.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This list accepts add and remove, which Realm's results reject with
 * UnsupportedOperationException.
 */
public class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> matches) {
        super(matches);
    }
}
