/*
 * Declares an adapter class that only stores the Context passed to its constructor and has no
 * other members.
 */
package org.garvovia.android.ui.gettingStarted

import android.content.Context

class SliderAdapter(
    private var context: Context
)
