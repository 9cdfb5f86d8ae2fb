package org.garvovia.android.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.garvovia.android.R

object FragmentUtils {

    /**
     * Shows [fragment] in [containerId] in place of what was there. Any [animationType] but 0
     * slides it in; with [addToBackStack], Back brings the previous fragment back.
     */
    fun replaceFragment(
        activity: FragmentActivity,
        fragment: Fragment,
        containerId: Int,
        addToBackStack: Boolean = false,
        animationType: Int = 0
    ) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        if (animationType != 0) {
            transaction.setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right
            )
        }
        transaction.replace(containerId, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.simpleName)
        }
        transaction.commit()
    }
}
