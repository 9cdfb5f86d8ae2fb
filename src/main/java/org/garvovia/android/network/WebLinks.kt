/*
 * Holds the base URLs for the REST API and the media host.
 */
package org.garvovia.android.network

object WebLinks {

    const val BASE_URL_API = "https://api.sample-app.example/v6/"
    const val BASE_URL_S3 = "https://media.sample-app.example/"
}
