/*
 * Pairs a raw stored object with the enum tag naming its type; toString prints tag then data, e.g.
 * BOOLEAN:true.
 */
package com.cyrarix.sdk.monitors.sharedprefs.model;

/** A stored value with its type. */
public final class PreferenceValue {
    public final Object data;
    public final PreferenceType type;

    public PreferenceValue(Object data, PreferenceType type) {
        this.data = data;
        this.type = type;
    }

    @Override
    public String toString() {
        return type + ":" + data;
    }
}
