// Stands in for QuickPermissions-Kotlin (not served): runs the block once the permissions are granted,
// asking for them through a headless fragment, and hands denials to the options' handlers.
package com.livinglifetechway.quickpermissions_kotlin

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

fun Context.runWithPermissions(
    vararg permissions: String,
    options: QuickPermissionsOptions = QuickPermissionsOptions(),
    callback: () -> Unit
) {
    val missing = permissions.filter { !isGranted(this, it) }
    if (missing.isEmpty()) {
        callback()
        return
    }
    var context: Context? = this
    while (context is ContextWrapper && context !is FragmentActivity) context = context.baseContext
    // With no FragmentActivity behind the context, this hands the missing permissions to the
    // denied handler and returns, while QuickPermissions-Kotlin throws IllegalStateException for a
    // target that is neither an AppCompatActivity nor a Fragment.
    if (context !is FragmentActivity) {
        val settings = { startActivity(settingsIntent(this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        options.permissionsDeniedMethod?.invoke(QuickPermissionsRequest(missing.toTypedArray(), settings, {}))
        return
    }
    val fragment = PermissionCheckerFragment()
    fragment.request = PermissionCheckerFragment.Request(arrayOf(*permissions), options, callback)
    context.supportFragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss()
}

fun Fragment.runWithPermissions(
    vararg permissions: String,
    options: QuickPermissionsOptions = QuickPermissionsOptions(),
    callback: () -> Unit
) {
    context?.runWithPermissions(*permissions, options = options, callback = callback)
}

private fun isGranted(context: Context, permission: String) =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

private fun settingsIntent(context: Context) =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

class PermissionCheckerFragment : Fragment() {
    class Request(val permissions: Array<String>, val options: QuickPermissionsOptions, val callback: () -> Unit)

    internal var request: Request? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = request
        if (request == null) finish() else if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            requestPermissions(request.permissions, REQUEST_PERMISSIONS)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val request = request ?: return finish()
        val denied = request.permissions.filter { !isGranted(requireContext(), it) }
        if (denied.isEmpty()) {
            request.callback()
            finish()
            return
        }
        val req = QuickPermissionsRequest(denied.toTypedArray(), ::openAppSettings, ::finish)
        @Suppress("DEPRECATION")
        val rationale = denied.filter { shouldShowRequestPermissionRationale(it) }
        val options = request.options
        // With no handler set, this falls through to the later branches or to finish and shows
        // nothing, unlike QuickPermissions-Kotlin, whose defaults handle rationale and permanent
        // denial with its own dialogs.
        when {
            grantResults.isNotEmpty() && rationale.size < denied.size && options.permanentDeniedMethod != null ->
                options.permanentDeniedMethod.invoke(req)
            rationale.isNotEmpty() && options.handleRationale && options.rationaleMethod != null ->
                options.rationaleMethod.invoke(req)
            options.permissionsDeniedMethod != null -> {
                options.permissionsDeniedMethod.invoke(req)
                finish()
            }
            else -> finish()
        }
    }

    private fun openAppSettings() {
        @Suppress("DEPRECATION")
        startActivityForResult(settingsIntent(requireContext()), REQUEST_SETTINGS)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val request = request
        if (requestCode != REQUEST_SETTINGS || request == null) return
        if (request.permissions.all { isGranted(requireContext(), it) }) request.callback()
        finish()
    }

    private fun finish() {
        request = null
        if (isAdded) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    private companion object {
        const val REQUEST_PERMISSIONS = 3110
        const val REQUEST_SETTINGS = 3112
    }
}
