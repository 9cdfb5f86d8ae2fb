/*
 * A non-cancelable permission prompt whose Allow and Cancel controls dismiss the dialog and then
 * call a replaceable PermissionClickListener. The constructor shows the dialog at once, so
 * onCreate has run and the text views are found before setDialogTitle or setDialogMessage are
 * chained.
 */
package org.garvovia.android.utils.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import org.garvovia.android.R

class PermissionDialog(context: Context) : Dialog(context, R.style.PermissionDialogTheme) {

  var textviewTitle: TextView? = null
  var textviewMessage: TextView? = null
  /**
   * The default handler does nothing, so clicks before setPermissionClickListener only dismiss the
   * dialog.
   */
  var handler: PermissionClickListener = object : PermissionClickListener {
    override fun onCancelClick() = Unit
    override fun onAllowClick() = Unit
  }

  init {
    show()
  }

  /**
   * Back reports a cancel but neither calls super nor dismisses; closing is left to the handler.
   */
  override fun onBackPressed() {
    handler.onCancelClick()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.layout_permission)
    setCancelable(false)
    this.textviewTitle = findViewById(R.id.dialogtitle)
    this.textviewMessage = findViewById(R.id.textview_message)
    findViewById<Button>(R.id.button_allow_access)?.setOnClickListener {
      dismiss()
      handler.onAllowClick()
    }
    findViewById<TextView>(R.id.button_cancel)?.setOnClickListener {
      dismiss()
      handler.onCancelClick()
    }
  }

  fun setDialogTitle(title: CharSequence?): PermissionDialog {
    this.textviewTitle?.text = title
    return this
  }

  /**
   * Also forces the message view visible before setting its text.
   */
  fun setDialogMessage(message: CharSequence?): PermissionDialog {
    this.textviewMessage?.visibility = View.VISIBLE
    this.textviewMessage?.text = message
    return this
  }

  fun setPermissionClickListener(permissionClickListener: PermissionClickListener): PermissionDialog {
    this.handler = permissionClickListener
    return this
  }

  interface PermissionClickListener {
    fun onCancelClick()
    fun onAllowClick()
  }
}
