package com.cyrarix.sdk.monitors.sharedprefs.source;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Makes the source of the app's SharedPreferences files once the monitor has a context.
 */
public class SharedPreferencesSourceFactory {

    @NonNull
    public SharedPreferencesSource create(@NonNull Context context) {
        return new SharedPreferencesSource(context);
    }
}
