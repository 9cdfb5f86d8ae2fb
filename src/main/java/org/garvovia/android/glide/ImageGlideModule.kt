/*
 * Sets up the app-wide image loader. It picks the default decode format and memory category from
 * the device performance result held by the app component, and registers a loader so ImageModel
 * values are fetched as input streams through the app's shared OkHttpClient. Manifest module
 * lookup is turned off, so this annotated module alone supplies the configuration.
 */
package org.garvovia.android.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.MemoryCategory
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream
import org.garvovia.android.GarvoviaApp

@GlideModule
class ImageGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        //The color format is decided based on the device performance check.
        if (GarvoviaApp.instance.appComponent.performanceChecker.devicePerformanceResult) builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
        else builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        val okHttpClient = GarvoviaApp.instance.appComponent.okHttpClient

        //Memory category adjusted based on the device performance check.
        if (GarvoviaApp.instance.appComponent.performanceChecker.devicePerformanceResult) glide.setMemoryCategory(MemoryCategory.NORMAL)
        else glide.setMemoryCategory(MemoryCategory.LOW)

        // Appending adds this loader after any existing ones for the ImageModel to InputStream
        // pair. The factory passes the shared client into each loader it builds.
        registry.append(ImageModel::class.java, InputStream::class.java, ImageStreamLoader.Factory(okHttpClient))
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
