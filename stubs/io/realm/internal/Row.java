// Stands in for Realm Java's io.realm.internal.Row: a row's index in its table.
package io.realm.internal;

public interface Row {
    long getIndex();

    Table getTable();
}
