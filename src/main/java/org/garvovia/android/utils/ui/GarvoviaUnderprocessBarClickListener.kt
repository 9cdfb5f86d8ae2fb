/*
 * Receives taps on the bar's refresh text through onRefresh.
 */
package org.garvovia.android.utils.ui

interface GarvoviaUnderprocessBarClickListener {

    fun onRefresh()

}
