/*
 * Finds the app's preferences files by listing XML files in the shared_prefs folder under its data
 * directory, minus the .xml ending. Those names feed a name-sorted map of opened preferences, an
 * existence-checked delete, and the observer, which polls names() through this instance.
 */
package com.cyrarix.sdk.monitors.sharedprefs.source;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's SharedPreferences files, found as the XML files of its shared_prefs folder.
 */
public class SharedPreferencesSource {
    private static final String SUFFIX = ".xml";
    private final Context context;

    SharedPreferencesSource(@NonNull Context context) {
        this.context = context;
    }

    File folder() {
        return new File(context.getApplicationInfo().dataDir, "shared_prefs");
    }

    /** The file names, without the .xml ending. */
    String[] names() {
        String[] files = folder().list((dir, name) -> name.endsWith(SUFFIX));
        // list() gives null when the folder is missing; an empty array spares callers a check.
        if (files == null) {
            return new String[0];
        }
        for (int i = 0; i < files.length; i++) {
            // The filter guarantees the suffix, so e.g. settings.xml (12 chars) keeps substring(0,
            // 8), giving settings.
            files[i] = files[i].substring(0, files[i].length() - SUFFIX.length());
        }
        return files;
    }

    @NonNull
    public Map<String, SharedPreferences> provideApplicationSharedPreferences() {
        Map<String, SharedPreferences> preferences = new TreeMap<>();
        for (String name : names()) {
            preferences.put(name, context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }
        return preferences;
    }

    public boolean deleteSharedPreferences(String name) {
        // The && short-circuits, so a name with no XML file returns false without calling the
        // platform delete.
        return new File(folder(), name + SUFFIX).exists() && context.deleteSharedPreferences(name);
    }

    @NonNull
    public SharedPreferencesSourceObserver createSharedPreferencesSourceObserver() {
        return new SharedPreferencesSourceObserver(this);
    }
}
