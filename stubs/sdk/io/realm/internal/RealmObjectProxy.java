/*
 * Stand-in for Realm (io.realm:realm-android-library, whose native store can't load on this host):
 * the interface of the proxy classes Realm's bytecode step generates. The in-memory store makes no
 * proxies, so no object implements it at run time.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
