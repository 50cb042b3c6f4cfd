/*
 * Stand-in for Realm (io.realm:realm-android-library, whose native store can't load on this host):
 * a list field of a model. The in-memory store keeps it as a plain list.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
