/*
 * Starts the app at the welcome screen, finds the clickable span in the consent text by the words
 * it covers, and clicks it. Each test then checks which activity was opened and which URL its
 * WebView last loaded.
 */
package org.garvovia.android.ui.terms

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import org.garvovia.android.AppRun
import org.garvovia.android.MainActivity
import org.garvovia.android.R
import org.garvovia.backend.GarvoviaBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The consent text on the welcome screen opens the terms and the privacy policy. */
@RunWith(RobolectricTestRunner::class)
class TermsJobsTest {

    private val backend = GarvoviaBackend()

    @Before
    fun start() = AppRun.pointAppAt(backend.start(0))

    @After
    fun stop() = AppRun.closeScreensAndStop(backend)

    /** Taps the link of the consent text that reads [text] and opens the screen it starts. */
    private fun openConsentLink(text: String): Activity {
        val welcome = AppRun.next(AppRun.launch(), 900) as MainActivity
        val consent = welcome.findViewById<TextView>(R.id.txtByContinuing)
        val spanned = consent.text as Spanned
        // Each ClickableSpan is matched by the exact text it covers, and single fails if the link
        // is missing or repeated; onClick is called with the TextView, as a tap on that span would
        // call it.
        spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .single { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() == text }
            .onClick(consent)
        return AppRun.next(welcome)!!
    }

    /**
     * Both screens must hold a WebView with this id, or the lookup fails; the shadow reports the
     * last URL loaded into it.
     */
    private fun Activity.loadedUrl() = shadowOf(findViewById<WebView>(R.id.webTermsConditions)).lastLoadedUrl

    @Test
    fun termsOfUseOpenTheTermsPage() {
        val terms = openConsentLink("Terms of Use")
        assertEquals(TermsConditions::class.java, terms.javaClass)
        // The terms screen's address is checked as a literal.
        assertEquals("https://terms.example/terms-of-service", terms.loadedUrl())
    }

    @Test
    fun privacyPolicyOpensThePolicyInTheWebView() {
        val policy = openConsentLink("Privacy Policy")
        assertEquals(PrivacyPolicyActivity::class.java, policy.javaClass)
        // Compared with the activity's own constant, so the expected address comes from the app
        // itself.
        assertEquals(PrivacyPolicyActivity.PRIVACY_POLICY_URL, policy.loadedUrl())
    }
}
