// Stands in for the media host the app's photos and pictures live on: files are put by name (what an S3
// upload stores, its key's slashes and all) and served back as they were put.
package org.garvovia.backend

import java.net.URLConnection

fun mediaRoutes(): List<Route> = listOf(

    Route("PUT", "media/{name*}", false) { c ->
        c.store.media[c.params[0]] = c.raw
        ok(c.params[0], "Stored")
    },

    Route("GET", "media/{name*}", false) { c ->
        val name = c.params[0]
        val bytes = c.store.media[name] ?: throw ApiError(404, "No such file")
        Media(URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream", bytes)
    }
)
