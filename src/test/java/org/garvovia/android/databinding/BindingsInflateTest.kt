/*
 * Finds every generated view binding among the compiled classes and inflates each through its
 * inflate method in a themed activity. It collects the deepest cause of each failure, so one run
 * reports every broken layout, not just the first.
 */
package org.garvovia.android.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import java.io.File
import org.garvovia.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every view binding inflates its layout: each view it binds is there, of its type.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // Reads compiled class files from a relative build path, so the test must run from the
        // module directory after compilation.
        val bindings = File("target/classes/org/garvovia/android/databinding").list()!!
            .filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // Guards against an empty or wrong directory, which would otherwise pass with nothing
        // checked.
        assertTrue(bindings.size > 100)
        val failures = bindings.mapNotNull { name ->
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
            activity.setTheme(R.style.AppTheme)
            val inflate = Class.forName("org.garvovia.android.databinding.$name").methods
                .filter { it.name == "inflate" }.minByOrNull { it.parameterCount }!!
            val inflater = LayoutInflater.from(activity)
            try {
                // a <merge> root inflates into a parent
                if (inflate.parameterCount == 1) inflate.invoke(null, inflater)
                else inflate.invoke(null, inflater, FrameLayout(activity))
                null
            } catch (e: Exception) {
                "$name: ${generateSequence<Throwable>(e) { it.cause }.last()}"
            }
        }
        // Comparing with an empty string makes the failure message list every failing binding.
        assertEquals("", failures.joinToString("\n"))
    }
}
