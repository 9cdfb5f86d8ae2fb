/*
 * Thrown when the HTTP service is asked for before initializeHttpService has created it.
 */
package org.garvovia.android.utils

class HttpServiceNotInitialized: Throwable()
