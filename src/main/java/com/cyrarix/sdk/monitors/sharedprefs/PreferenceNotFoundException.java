/*
 * Reports that a requested preference key is absent, naming the key.
 */
package com.cyrarix.sdk.monitors.sharedprefs;

final class PreferenceNotFoundException extends Exception {
    PreferenceNotFoundException(String key) {
        super("Preference does not contain " + key + " key");
    }
}
