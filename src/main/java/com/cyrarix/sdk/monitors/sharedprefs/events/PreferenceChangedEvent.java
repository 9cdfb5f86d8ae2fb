package com.cyrarix.sdk.monitors.sharedprefs.events;

import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;

/** A key of a file was set to a new value. */
public final class PreferenceChangedEvent {
    public final String name;
    public final String key;
    public final PreferenceValue value;

    public PreferenceChangedEvent(String name, String key, PreferenceValue value) {
        this.name = name;
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return "PreferenceChanged " + name + "/" + key + "=" + value;
    }
}
