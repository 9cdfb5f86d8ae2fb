// Stands in for android-gif-drawable's GifDrawable (its served build needs a native library): shows the GIF's
// first frame, decoded with BitmapFactory.
package pl.droidsonroids.gif

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import java.io.IOException

class GifDrawable(res: Resources, id: Int) : Drawable() {
    private val frame: Bitmap = res.openRawResource(id).use { BitmapFactory.decodeStream(it) }
        ?: throw IOException("Cannot decode GIF resource $id")
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** Only the first frame is decoded, so starting just draws it again. */
    fun start() {
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(frame, null, bounds, paint)
    }

    override fun getIntrinsicWidth() = frame.width

    override fun getIntrinsicHeight() = frame.height

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
