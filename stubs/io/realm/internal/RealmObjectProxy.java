// Stand-in for Realm's io.realm.internal.RealmObjectProxy: the interface of the proxy subclasses Realm's annotation
// processor generates. The in-memory store keeps plain model objects, so no class implements it; the models'
// constructors still test for it.
package io.realm.internal;

/**
 * Unlike Realm's interface, this lacks realmGet$proxyState().
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
