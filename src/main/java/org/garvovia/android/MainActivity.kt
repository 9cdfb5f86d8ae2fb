/*
 * Runs the getting-started screen. onCreate styles three texts, then wires the getting-started
 * button to onboarding. setLoginHereAppearance reads an annotated string resource. It copies the
 * string into a mutable spannable and applies three spans over the annotated range: a click that
 * opens LandingLoginActivity, a semibold font and an accent color. Each step goes through the
 * nullable dataBinding, so when it is null the views are left untouched.
 */
package org.garvovia.android

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import org.garvovia.android.databinding.ActivityGettingStartedBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingActivity
import org.garvovia.android.ui.login.LandingLoginActivity
import org.garvovia.android.utils.CustomTypefaceSpan
import org.garvovia.android.utils.setTextAppearanceForTermsAndConditions
import org.garvovia.android.utils.extension.applySpan

class MainActivity : MvvmBaseActivity<ActivityGettingStartedBinding>() {
    /**
     * Hands the generated binding's inflate function to MvvmBaseActivity, the source of the
     * dataBinding used below.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityGettingStartedBinding
        get() = ActivityGettingStartedBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        setupClickEventsForLoginAndAccountCreation()
    }

    private fun setupViews() {
        dataBinding?.txtWelcomeToGarvovia?.applySpan(R.string.welcome_to_garvovia)
        setLoginHereAppearance()
        dataBinding?.txtByContinuing?.let {
            setTextAppearanceForTermsAndConditions(
                this,
                it,
                R.string.by_continuing_you_agree_mesg
            )
        }
    }

    private fun setupClickEventsForLoginAndAccountCreation() {
        dataBinding?.gettingStartedButton?.setOnClickListener { v ->
            OnboardingActivity.startActivity(
                v.context,
                false
            )
        }
    }

    private fun setLoginHereAppearance() {
        // The cast only works when the resource holds markup such as an annotation tag. For a
        // plain string, getText returns a String and this line throws ClassCastException.
        val spanned = this.getText(R.string.already_have_an_account) as SpannedString
        val annotations: Array<Annotation> =
            spanned.getSpans(0, spanned.length, Annotation::class.java)
        // The mutable copy takes the new spans, while span positions are still read from the
        // original spanned. Both hold identical text, so the offsets match.
        val spannableString = SpannableString(spanned)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(widget.context, LandingLoginActivity::class.java)
                startActivity(intent)
            }

            // super is not called, so the default underline and link color are not applied. The
            // color comes from the ForegroundColorSpan instead.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // Style and make clickable the part of the text marked by the "span_tag" annotation
        for (a in annotations) {
            // Only the span_tag/color_font annotation is styled. If the resource has no such
            // annotation, the text shows unstyled and cannot be clicked.
            if (a.key == "span_tag" && a.value == "color_font") {
                // Despite the variable name, this holds the accentPink color resource.
                val blueColor = ContextCompat.getColor(this, R.color.accentPink)
                val typeface = Typeface.create(
                    ResourcesCompat.getFont(
                        this,
                        R.font.proxima_nova_semibold
                    ), Typeface.NORMAL
                )
                // The same clickableSpan instance is attached for every matching annotation, so
                // each range opens the login screen.
                spannableString.setSpan(
                    clickableSpan,
                    spanned.getSpanStart(a),
                    spanned.getSpanEnd(a),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    CustomTypefaceSpan(typeface),
                    spanned.getSpanStart(a),
                    spanned.getSpanEnd(a),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(blueColor),
                    spanned.getSpanStart(a),
                    spanned.getSpanEnd(a),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        dataBinding?.txtAlreadyHaveAnAccount?.text = spannableString
        // Without LinkMovementMethod, the TextView does not route taps to the ClickableSpan and
        // the link does nothing.
        dataBinding?.txtAlreadyHaveAnAccount?.movementMethod = LinkMovementMethod.getInstance()
    }
}
