/*
 * Has no fields, since it targets no single file; its nested Response carries the list of groups,
 * stored as given without a copy.
 */
package com.cyrarix.sdk.monitors.sharedprefs.requests;

import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceGroup;

import java.util.List;

/** Reads the visible values of every file. */
public final class GetAllPreferencesRequest {

    public static final class Response {
        public final List<PreferenceGroup> groups;

        public Response(List<PreferenceGroup> groups) {
            this.groups = groups;
        }
    }
}
