/*
 * Shows a long toast built from the custom_toast layout, with a title and a message, in either an
 * error style or a success style. Each public method takes the title (and, for noInternet, the
 * message) from string resources and calls show, which inflates the layout against the application
 * context.
 */
package org.garvovia.android.utils.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R

class CustomToast {

  private fun show(isError: Boolean, title: String, message: String) {
    val appInstance = GarvoviaApp.instance
    val activity = GarvoviaApp.currentActivity()
    var view: View? = null

    if (activity != null) {
      view = activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    }
    val inflater: LayoutInflater = appInstance.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // The layout is inflated without a parent because the toast itself hosts the view.
    val layout: View = inflater.inflate(R.layout.custom_toast, null)
    val titleTxt: TextView = layout.findViewById<TextView>(R.id.customToastTitle)
    val messageTxt: TextView = layout.findViewById<TextView>(R.id.customToastDescription)
    val imgTitle: ImageView = layout.findViewById(R.id.titleImage)
    titleTxt.text = title
    messageTxt.text = message

    // Only success toasts switch the icon to the tick and the title colour to primaryBlue; error
    // toasts keep the image and colour the layout defines.
    if (!isError) {
      imgTitle.setImageResource(R.mipmap.tick)
      titleTxt.setTextColor(ContextCompat.getColor(appInstance, R.color.primaryBlue))
    }
    Toast(appInstance).apply { this.view = layout; duration = Toast.LENGTH_LONG }.show()
  }

  fun error(message: String?) {
    val appInstance = GarvoviaApp.instance
    val title = appInstance.resources.getString(R.string.error)
    // A null message shows as empty text.
    this.show(true, title, message.orEmpty())
  }

  fun success(message: String?) {
    val appInstance = GarvoviaApp.instance
    val title = appInstance.resources.getString(R.string.success)
    // A null message shows as empty text.
    this.show(false, title, message.orEmpty())
  }

  /**
   * Uses the error style, with both the title and the message taken from string resources.
   */
  fun noInternet() {
    val appInstance = GarvoviaApp.instance
    val title = appInstance.resources.getString(R.string.no_internet)
    val message = appInstance.resources.getString(R.string.networkError)
    this.show(true, title, message)

  }
}
