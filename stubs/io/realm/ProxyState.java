// Stands in for Realm Java's io.realm.ProxyState: the stored row behind a managed object.
package io.realm;

import io.realm.internal.Row;

public final class ProxyState<E extends RealmModel> {
    private final Row row;

    public ProxyState(Row row) {
        this.row = row;
    }

    public Row getRow$realm() {
        return row;
    }
}
