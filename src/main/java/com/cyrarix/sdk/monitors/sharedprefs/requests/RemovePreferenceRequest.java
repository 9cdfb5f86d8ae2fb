/*
 * Names a file and the key to take out of it; the nested Response repeats that same pair and
 * carries no value.
 */
package com.cyrarix.sdk.monitors.sharedprefs.requests;

/** Removes one key of a file. */
public final class RemovePreferenceRequest {
    public final String name;
    public final String key;

    public RemovePreferenceRequest(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public static final class Response {
        public final String name;
        public final String key;

        public Response(String name, String key) {
            this.name = name;
            this.key = key;
        }
    }
}
