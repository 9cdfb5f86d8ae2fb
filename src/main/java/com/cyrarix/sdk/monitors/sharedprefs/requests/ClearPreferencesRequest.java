/*
 * Carries the name of a file to empty; the nested Response carries a single file name as well.
 */
package com.cyrarix.sdk.monitors.sharedprefs.requests;

/** Empties one file. */
public final class ClearPreferencesRequest {
    public final String name;

    public ClearPreferencesRequest(String name) {
        this.name = name;
    }

    public static final class Response {
        public final String name;

        public Response(String name) {
            this.name = name;
        }
    }
}
