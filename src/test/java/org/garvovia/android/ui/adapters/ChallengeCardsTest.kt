/*
 * Each challenge adapter gets a featured global challenge at position 0 and a local one at
 * position 1. The test compares the local challenge's title colour on a newly created card with
 * its colour on a card that first showed the featured challenge. Holders are created and bound by
 * calling the adapter directly against a themed parent, so no RecyclerView, scrolling or layout
 * pass is involved. A card that keeps the featured styling after rebinding fails the equality
 * check.
 */
package org.garvovia.android.ui.adapters

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.ChallengeType
import org.garvovia.android.data.model.ParentChallenge
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Challenge cards are reused as a list scrolls: a card drawn again for another challenge looks as a new one would. */
@RunWith(RobolectricTestRunner::class)
class ChallengeCardsTest {

    /**
     * The theme wrapper lets the inflated card layouts resolve theme attributes when the adapter
     * inflates into this parent.
     */
    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /**
     * One object serves as every listener the adapters take; its callbacks do nothing because only
     * drawing is checked.
     */
    private val nothing = object : LitterChallengeItemClickListener, LitterChallengeItemNotificationClickListener {
        override fun profilePressed(item: ChallengeModel, position: Int) {}
        override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {}
        override fun displayItemPressed(item: ChallengeModel, position: Int) {}
        override fun notificationsIconPressed(item: ChallengeModel, position: Int) {}
    }

    /** The title colour of [adapter]'s second challenge, drawn on a new card and on the first challenge's card. */
    private fun <H : RecyclerView.ViewHolder> titleColours(adapter: RecyclerView.Adapter<H>): Pair<Int, Int> {
        fun H.title() = itemView.findViewById<TextView>(R.id.textView_title).currentTextColor
        val fresh = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }
        // Binding position 0 and then 1 on the same holder mimics recycling: whatever the featured
        // bind set on the title must be undone by the local bind.
        val reused = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0); adapter.onBindViewHolder(it, 1) }
        return fresh.title() to reused.title()
    }

    @Test
    fun aFeaturedOrGlobalCardReusedForALocalChallengeTakesTheLocalTitleColour() {
        val featured = ChallengeModel().apply { type = ChallengeType.FEATURED.name; isGlobal = true; name = "Clean Coast Month" }
        val local = ChallengeModel().apply { type = ChallengeType.LOCAL.name; name = "Park Patrol" }
        val slider = titleColours(ChallengesSliderItemAdapter(listOf(featured, local), itemClick = nothing, bookmarkClick = nothing, notificationsClick = nothing))
        assertEquals(slider.first, slider.second)
        val list = titleColours(ChallengesAdapter(listOf(featured, local), itemClick = nothing, bookmarkClick = nothing, notificationsClick = nothing))
        assertEquals(list.first, list.second)
    }
}
