/*
 * Base activity that inflates its view binding in onCreate, sets the binding's root as the content
 * view and builds a progress dialog. onDestroy dismisses a dialog that is still showing and then
 * clears the binding. The injected DispatchingAndroidInjector is handed out through
 * HasSupportFragmentInjector so that dagger-android can inject this activity's fragments.
 */
package org.garvovia.android.ui.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import org.garvovia.android.utils.ui.ProgressDialog

abstract class MvvmBaseActivity<T : ViewBinding> : AppCompatActivity(), HasSupportFragmentInjector {

    var dataBinding: T? = null
        protected set

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    private var progressDialog: Dialog? = null

    abstract val bindingInflater: (LayoutInflater) -> T

    fun hideProgressDialog() {
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = bindingInflater.invoke(layoutInflater)
        // dataBinding is nullable because onDestroy clears it, so requireNotNull unwraps the value
        // that was just assigned.
        setContentView(requireNotNull(dataBinding).root)
        progressDialog = ProgressDialog.makeDialog(this)
    }

    override fun onDestroy() {
        // The dialog is dismissed before the activity is destroyed so that it is not left showing
        // on a destroyed window.
        hideProgressDialog()
        super.onDestroy()
        // This is cleared last, so the binding and its views are no longer held, and later reads
        // return null.
        dataBinding = null
    }

    fun showProgressDialog() {
        if (progressDialog?.isShowing == false) progressDialog?.show()
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment>? {
        return dispatchingAndroidInjector
    }
}
