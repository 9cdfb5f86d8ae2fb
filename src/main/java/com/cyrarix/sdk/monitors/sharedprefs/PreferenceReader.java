/*
 * Reads one stored key from a named preferences file and passes the raw object to PreferenceMapper
 * to attach its type; an absent key raises PreferenceNotFoundException.
 */
package com.cyrarix.sdk.monitors.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;

/**
 * Reads single values as stored, before any filter.
 */
final class PreferenceReader {
    private final Context context;

    PreferenceReader(@NonNull Context context) {
        this.context = context;
    }

    PreferenceValue read(String preferenceName, String key) throws PreferenceNotFoundException {
        final SharedPreferences
                sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        final Object value = sharedPreferences.getAll().get(key);
        // A file name with no data opens as empty preferences, so its keys also land here.
        if (value == null) {
            throw new PreferenceNotFoundException(key);
        }
        return PreferenceMapper.toPreferenceValue(value);
    }
}
