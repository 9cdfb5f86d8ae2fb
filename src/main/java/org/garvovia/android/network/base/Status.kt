package org.garvovia.android.network.base

/**
 * Each value comes only from the same-named factory in Resource, LOADING from loading().
 */
enum class Status {
    /**
     * API Data is a success.
     */
    SUCCESS,

    /**
     * Error with the API. [Resource.message] will be non-null.
     */
    ERROR,

    /**
     * API data is loading. [Resource.loading] tells whether loading is in progress.
     */
    LOADING,

    /**
     * Offline. [Resource.message] will be non-null.
     */
    OFFLINE,
    /**
     * we were unable to connect to the host.
     */
    HOST_ERROR
}
