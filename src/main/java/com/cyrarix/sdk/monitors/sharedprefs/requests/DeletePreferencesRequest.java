/*
 * Carries the name of a file to delete; its nested Response holds only a file name, shaped like
 * the request.
 */
package com.cyrarix.sdk.monitors.sharedprefs.requests;

/** Deletes one file. */
public final class DeletePreferencesRequest {
    public final String name;

    public DeletePreferencesRequest(String name) {
        this.name = name;
    }

    public static final class Response {
        public final String name;

        public Response(String name) {
            this.name = name;
        }
    }
}
