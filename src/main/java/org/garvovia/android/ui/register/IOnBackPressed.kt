/*
 * Contract for objects that report whether they handled a back press.
 */
package org.garvovia.android.ui.register

interface IOnBackPressed {
    fun onBackPressed(): Boolean
}
