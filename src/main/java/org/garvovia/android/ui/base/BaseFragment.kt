/*
 * Base fragment that inflates its view binding once per instance and keeps the binding and root
 * view, so onCreateView returns the same view when it is called again. Subclasses supply
 * bindingInflater, and viewModelFactory is injected as a lateinit field, so reading it before
 * injection throws. The progress dialog is built during that first inflation, so
 * showProgressDialog and hideProgressDialog do nothing before onCreateView has run.
 */
package org.garvovia.android.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import javax.inject.Inject
import org.garvovia.android.di.Injectable
import org.garvovia.android.utils.extension.setToolbarTitle
import org.garvovia.android.utils.extension.showToolBar
import org.garvovia.android.utils.ui.ProgressDialog

abstract class BaseFragment<VB : ViewBinding>  : Fragment(), Injectable {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var _binding: ViewBinding? = null
    /**
     * _binding is stored as a plain ViewBinding and cast to VB on every read, and the cast is not
     * checked.
     */
    @Suppress("UNCHECKED_CAST")
    val dataBinding: VB
        get() = _binding as VB

    private var rootView: View? = null

    private var progressDialog: Dialog? = null

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    fun hideProgressDialog() {
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate only once; the same view is returned on later calls
        if (rootView == null) {
            _binding = bindingInflater.invoke(inflater, container, false)
            rootView = dataBinding?.root
            // The dialog is built from the fragment's context at this point, after the fragment is
            // attached.
            progressDialog = ProgressDialog.makeDialog(context)
        }
        return rootView
    }

    protected fun setToolbarText(title: String) {
        showToolBar()
        setToolbarTitle(title)
    }

    fun showProgressDialog() {
        // isShowing == false is true only when a dialog exists and is hidden; with no dialog the
        // comparison sees null, so nothing is shown.
        if (progressDialog?.isShowing == false) progressDialog?.show()
    }
}
