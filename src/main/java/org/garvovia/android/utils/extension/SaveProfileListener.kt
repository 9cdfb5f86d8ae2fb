/*
 * Callback reporting whether a profile save succeeded, or the Throwable it failed with.
 */
package org.garvovia.android.utils.extension

interface SaveProfileListener {
    fun onSuccess()
    fun onFailure(t: Throwable)
}
