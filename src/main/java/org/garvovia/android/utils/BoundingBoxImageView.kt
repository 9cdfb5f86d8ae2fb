/*
 * Keeps the original bitmap set through setLitterImage. On drawBoundingBoxes, it draws the boxes
 * onto a fresh mutable copy and shows that copy, so the original stays unmarked and earlier boxes
 * never pile up.
 */
package org.garvovia.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import io.realm.RealmList
import org.garvovia.android.database.model.RmBoundingBox

/**
 * Shows a litter photo with its bounding boxes (bitmap pixel coordinates) outlined on it.
 */
class BoundingBoxImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var litterImage: Bitmap? = null

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.YELLOW
        // This is 3dp in pixels: at density 2, the stroke is 6px.
        strokeWidth = 3 * resources.displayMetrics.density
    }

    fun setLitterImage(bitmap: Bitmap) {
        litterImage = bitmap
        setImageBitmap(bitmap)
    }

    fun drawBoundingBoxes(boxes: RealmList<RmBoundingBox>) {
        // Nothing is drawn before setLitterImage has been called.
        val image = litterImage ?: return
        val copy = image.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(copy)
        for (box in boxes) {
            canvas.drawRect(box.x1, box.y1, box.x2, box.y2, boxPaint)
        }
        setImageBitmap(copy)
    }
}
