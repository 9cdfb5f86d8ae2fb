/*
 * Receives the FAQ or resource entry the user tapped.
 */
package org.garvovia.android.interfaces

import org.garvovia.android.data.model.FaqAndResource

interface ResourceSelectionListener {
    fun onResourceTapped(resource: FaqAndResource)
}
