package com.cyrarix.sdk.monitors.sharedprefs.requests;

/** Reads the visible values of one file. */
public final class GetPreferencesRequest {
    public final String name;

    public GetPreferencesRequest(String name) {
        this.name = name;
    }
}
