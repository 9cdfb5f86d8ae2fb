/*
 * Names a file, a key and the typed value to write there; the nested Response repeats all three.
 */
package com.cyrarix.sdk.monitors.sharedprefs.requests;

import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;

/** Writes one key of a file. */
public final class SetPreferenceRequest {
    public final String name;
    public final String key;
    public final PreferenceValue value;

    public SetPreferenceRequest(String name, String key, PreferenceValue value) {
        this.name = name;
        this.key = key;
        this.value = value;
    }

    public static final class Response {
        public final String name;
        public final String key;
        public final PreferenceValue value;

        public Response(String name, String key, PreferenceValue value) {
            this.name = name;
            this.key = key;
            this.value = value;
        }

        /**
         * Only the response overrides toString; the request prints with Object's default.
         */
        @Override
        public String toString() {
            // A boolean write reads as, e.g., flags/enabled=BOOLEAN:true, since the value adds its
            // type tag.
            return name + "/" + key + "=" + value;
        }
    }
}
