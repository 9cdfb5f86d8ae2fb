/*
 * Turns an ImageModel into load data for the image loader. The URL string serves as the cache key,
 * and an ImageStreamFetcher performs the download using the shared HTTP client, which the nested
 * factory passes to each loader it builds.
 */
package org.garvovia.android.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream
import okhttp3.OkHttpClient

class ImageStreamLoader(private val client: OkHttpClient) : ModelLoader<ImageModel, InputStream> {

    class Factory constructor(private val client: OkHttpClient) : ModelLoaderFactory<ImageModel, InputStream> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageModel, InputStream> {
            return ImageStreamLoader(client)
        }

        override fun teardown() {
            // Nothing to release.
        }
    }

    override fun buildLoadData(displayImage: ImageModel, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        val imageUrl = displayImage.imageUrl

        return ModelLoader.LoadData(ObjectKey(imageUrl), ImageStreamFetcher(client, imageUrl))
    }

    /**
     * Accepts every ImageModel, so no URL is filtered out before a fetch is tried.
     */
    override fun handles(displayImage: ImageModel): Boolean {
        return true
    }
}
