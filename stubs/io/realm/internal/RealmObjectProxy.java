// Stands in for Realm Java's io.realm.internal.RealmObjectProxy: a managed object's access to its ProxyState.
package io.realm.internal;

import io.realm.ProxyState;

public interface RealmObjectProxy {
    ProxyState<?> realmGet$proxyState();
}
