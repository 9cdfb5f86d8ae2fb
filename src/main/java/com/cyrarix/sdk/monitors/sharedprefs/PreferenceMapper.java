/*
 * Converts raw SharedPreferences contents into typed PreferenceValue maps and runs them through
 * the configured filter before they leave the monitor. Each read goes through getAll, tags every
 * entry with a PreferenceType, and hands the whole map plus the file name to the filter.
 * mapPreferences wraps each file's filtered result in a PreferenceGroup, while filterValue looks
 * up one key in it. The filter is the only state and is fixed at construction.
 */
package com.cyrarix.sdk.monitors.sharedprefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.sharedprefs.model.Preference;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceGroup;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceType;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class PreferenceMapper {
    private final SharedPreferencesMonitor.Filter filter;

    PreferenceMapper(SharedPreferencesMonitor.Filter filter) {
        this.filter = filter;
    }

    // Any value that is none of the scalar types is treated as a string set
    private static PreferenceType typeOf(@NonNull Object value) {
        if (value instanceof String) {
            return PreferenceType.STRING;
        } else if (value instanceof Boolean) {
            return PreferenceType.BOOLEAN;
        } else if (value instanceof Long) {
            return PreferenceType.LONG;
        } else if (value instanceof Integer) {
            return PreferenceType.INTEGER;
        } else if (value instanceof Float) {
            return PreferenceType.FLOAT;
        } else {
            // Android SharedPreferences holds only these five scalar types plus Set<String>, so
            // for values taken from getAll this fallback is reached by string sets.
            return PreferenceType.STRING_SET;
        }
    }

    static PreferenceValue toPreferenceValue(@NonNull Object value) {
        PreferenceType type = typeOf(value);
        return new PreferenceValue(value, type);
    }

    // Returns the value of the key as the filter exposes it, or null when the filter hides it
    PreferenceValue filterValue(String preferenceName, SharedPreferences preferences, String key) {
        // The whole file is reloaded and filtered for one key, so the filter sees the same map it
        // sees for snapshots; a key the filter drops yields null just like an absent key.
        return filter.filter(preferenceName, toValueMap(preferences)).get(key);
    }

    List<PreferenceGroup> mapPreferences(
            Map<String, SharedPreferences> prefsList) {

        final LinkedList<PreferenceGroup> preferenceGroupList = new LinkedList<>();
        // Yields one group per file, in the map's iteration order, even when the filter removes
        // every entry; such a file gets a group with an empty list.
        for (Map.Entry<String, SharedPreferences> entry : prefsList.entrySet()) {
            Map<String, PreferenceValue> allValues = toValueMap(entry.getValue());
            List<Preference> preferenceList =
                    toPreferenceList(filter.filter(entry.getKey(), allValues));
            preferenceGroupList.add(new PreferenceGroup(entry.getKey(), preferenceList));
        }

        return preferenceGroupList;
    }

    private Map<String, PreferenceValue> toValueMap(SharedPreferences preferences) {
        Map<String, PreferenceValue> valuesMap = new HashMap<>();
        for (Map.Entry<String, ?> e : preferences.getAll().entrySet()) {
            valuesMap.put(e.getKey(), toPreferenceValue(e.getValue()));
        }

        return valuesMap;
    }

    private List<Preference> toPreferenceList(Map<String, PreferenceValue> valueMap) {
        List<Preference> prefsList = new LinkedList<>();

        for (Map.Entry<String, PreferenceValue> entry : valueMap.entrySet()) {
            prefsList.add(new Preference(entry.getKey(), entry.getValue()));
        }

        return prefsList;
    }
}
