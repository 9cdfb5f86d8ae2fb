/*
 * Base activity that sets the layout named by subclasses and owns one progress dialog for them to
 * show and hide. The dialog exists only after onCreate.
 */
package org.garvovia.android.ui.base

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import org.garvovia.android.utils.ui.ProgressDialog

abstract class BaseActivity : AppCompatActivity() {

    private var progressDialog: Dialog? = null

    @LayoutRes
    abstract fun getContentView(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        progressDialog = ProgressDialog.makeDialog(this)
    }

    fun hideProgressDialog() {
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so no dialog window outlives the activity.
        hideProgressDialog()
        super.onDestroy()
    }

    fun showProgressDialog() {
        // Before onCreate the dialog is null, and null == false is false, so nothing shows; a
        // dialog already showing is not shown again.
        if (progressDialog?.isShowing == false) progressDialog?.show()
    }
}
