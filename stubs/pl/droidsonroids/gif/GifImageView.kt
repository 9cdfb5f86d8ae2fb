// Stands in for android-gif-drawable's GifImageView (its served build needs a native library): an ImageView
// whose android:src GIF becomes a GifDrawable.
package pl.droidsonroids.gif

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.ImageView
import java.io.IOException

class GifImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    init {
        val src = attrs?.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0) ?: 0
        if (src != 0) {
            // A source that is no GIF keeps the drawable ImageView loaded.
            try {
                setImageDrawable(GifDrawable(resources, src))
            } catch (e: IOException) {
            } catch (e: Resources.NotFoundException) {
            }
        }
    }
}
