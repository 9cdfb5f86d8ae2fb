/*
 * Builds a blocking progress dialog from the progress_dailog layout and returns it without showing
 * it; a null context returns null instead of a dialog.
 */
package org.garvovia.android.utils.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import org.garvovia.android.R

class ProgressDialog {
    companion object {

        fun makeDialog(context: Context?): Dialog? {
            if (context == null) {
                return null
            }
            val progressDialog = Dialog(context)

            progressDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.progress_dailog, null))

            progressDialog.setCancelable(false)

            // A transparent window background leaves only the inflated layout visible.
            progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return progressDialog
        }
    }
}
