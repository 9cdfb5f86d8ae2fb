/*
 * Holds the given list of groups without copying it, so later edits to that list show here;
 * toString prefixes it with PreferencesUpdated.
 */
package com.cyrarix.sdk.monitors.sharedprefs.events;

import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceGroup;

import java.util.List;

/** A full snapshot of every visible file. */
public final class PreferencesUpdatedEvent {
    public final List<PreferenceGroup> groups;

    public PreferencesUpdatedEvent(List<PreferenceGroup> groups) {
        this.groups = groups;
    }

    @Override
    public String toString() {
        return "PreferencesUpdated " + groups;
    }
}
