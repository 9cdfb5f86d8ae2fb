/*
 * Records which key left which file; toString prints the pair as name/key after a
 * PreferenceRemoved tag.
 */
package com.cyrarix.sdk.monitors.sharedprefs.events;

/** A key was removed from a file. */
public final class PreferenceRemovedEvent {
    public final String name;
    public final String key;

    public PreferenceRemovedEvent(String name, String key) {
        this.name = name;
        this.key = key;
    }

    @Override
    public String toString() {
        return "PreferenceRemoved " + name + "/" + key;
    }
}
