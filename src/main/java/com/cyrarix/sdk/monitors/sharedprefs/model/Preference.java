package com.cyrarix.sdk.monitors.sharedprefs.model;

/** One key of a file with its value. */
public final class Preference {
    public final String key;
    public final PreferenceValue value;

    public Preference(String key, PreferenceValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
