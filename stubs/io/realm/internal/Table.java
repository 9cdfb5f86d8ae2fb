// Stands in for Realm Java's io.realm.internal.Table: a table by name.
package io.realm.internal;

public class Table {
    private final String name;

    public Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
