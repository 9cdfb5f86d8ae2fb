/*
 * Holds the image and text resource ids shown on one page.
 */
package org.garvovia.android.ui.adapters

data class ActionsToPerform(
    val imgResId: Int,
    val strResId: Int,

    )
