package org.garvovia.android

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.garvovia.backend.GarvoviaBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: Android's start of the app under Robolectric, its host, against the
 * backend replacement on this machine. Follows the launcher screen to the screen it opens, prints
 * each screen's texts and draws the last one to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val backend = GarvoviaBackend()
        AppRun.pointAppAt(backend.start(0))
        var screen = AppRun.launch()
        while (true) {
            println("== ${screen.javaClass.simpleName}: ${AppRun.visibleTexts(screen)}")
            screen = AppRun.next(screen) ?: break
        }
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen drawn to target/start.png")
        backend.stop()
    }
}
