package com.cyrarix.sdk.monitors.sharedprefs;

/**
 * A value type that SharedPreferences cannot store.
 */
final class UnsupportedPreferenceTypeException extends Exception {
    UnsupportedPreferenceTypeException() {
        super("Unsupported preference type");
    }
}
