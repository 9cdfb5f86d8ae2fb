/*
 * Pairs a file name with its entries; toString glues the name to the list's own text, so a
 * one-entry group reads like prefs[theme=STRING:dark].
 */
package com.cyrarix.sdk.monitors.sharedprefs.model;

import java.util.List;

/** The visible values of one SharedPreferences file. */
public final class PreferenceGroup {
    public final String name;
    public final List<Preference> preferences;

    public PreferenceGroup(String name, List<Preference> preferences) {
        this.name = name;
        this.preferences = preferences;
    }

    @Override
    public String toString() {
        return name + preferences;
    }
}
