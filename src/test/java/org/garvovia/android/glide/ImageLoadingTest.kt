/*
 * Has the local backend serve a generated 40 by 30 PNG, loads it with Glide through an ImageModel,
 * and checks the decoded bitmap's size.
 */
package org.garvovia.android.glide

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.garvovia.android.AppRun
import org.garvovia.android.GarvoviaApp
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's Glide module loads an image model through the app's own OkHttp client from the backend's media. */
@RunWith(RobolectricTestRunner::class)
class ImageLoadingTest {

    private val backend = GarvoviaBackend()

    @After
    fun stop() = AppRun.closeScreensAndStop(backend)

    @Test
    fun anImageTheBackendServesLoadsThroughTheAppsModule() {
        val baseUrl = backend.start(0)
        AppRun.pointAppAt(baseUrl)
        // Stored under the media route that pointAppAt set as the media URL, so the model's URL
        // below reaches it.
        backend.store.media["photo.png"] = ByteArrayOutputStream().also {
            ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it)
        }.toByteArray()

        val load = Glide.with(GarvoviaApp.instance).asBitmap().load(ImageModel(baseUrl + "media/photo.png")).submit()
        // submit returns a future. await polls it while idling the main looper, and get runs only
        // once the future is done, so it does not block.
        val bitmap: Bitmap = AppRun.await { load.takeIf { it.isDone }?.get() }
        assertEquals(40 to 30, bitmap.width to bitmap.height)
    }
}
