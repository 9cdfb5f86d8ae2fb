/*
 * Shows a disclosure screen about sharing location, asks for fine location permission when the
 * share button is tapped, and hands the outcome back to the calling screen as an activity result.
 * onCreate styles the two texts and wires the buttons. A tap on the share button goes through
 * getLocationPermission to either permissionAccepted or permissionDenied, and each of those sets
 * the result and then finishes. The find-more text turns annotated parts of a string resource into
 * a styled link that opens PrivacyPolicyActivity.
 */
package org.garvovia.android.ui.shareLocation

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions

import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityShareLocationBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.terms.PrivacyPolicyActivity
import org.garvovia.android.utils.CustomTypefaceSpan
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.isDeviceVersionQ

import timber.log.Timber

class ShareLocationDisclosureActivity : MvvmBaseActivity<ActivityShareLocationBinding>() {

    /**
     * Boolean extra in the result intent: true goes with RESULT_OK and false with RESULT_CANCELED.
     */
    companion object {
        //Intent extras
        const val KEY_PERMISSION_GRANTED = "org.garvovia.android.KEY_PERMISSION_GRANTED"
    }

    /**
     * The base class inflates the view with this; dataBinding is nullable here, so every access
     * below uses safe calls.
     */
    override val bindingInflater: (LayoutInflater) -> ActivityShareLocationBinding
        get() = ActivityShareLocationBinding::inflate


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLocationTextAppearance()
        setPrivacyFormatAppearance()

        dataBinding?.btnShareLocation?.setOnClickListener {
            getLocationPermission()
        }

        // Finishing here sets no result, so the caller gets RESULT_CANCELED with a null intent,
        // which it can tell apart from an explicit denial carrying the false extra.
        dataBinding?.tvMaybeLaterText?.setOnClickListener {
            finish()
        }
    }

    @SuppressLint("InlinedApi")
    private fun getLocationPermission() {

        // Rationale handling is turned off. A permanent denial gets a dialog that cannot be
        // dismissed by tapping outside it, so the user must choose either the app settings or
        // cancel. A plain denial reports back through permissionDenied.
        val options =
            QuickPermissionsOptions(handleRationale = false, permanentDeniedMethod = { req -> // 'req' is QuickPermissionsRequest
                // on permanently denied permissions, offer the app settings
                val dialog = MaterialDialog(this)
                dialog.title(R.string.permission_denied)
                dialog.message(R.string.permission_denied_setting)
                dialog.positiveButton(R.string.app_setting) { dialog ->
                    dialog.dismiss()
                    req.openAppSettings()
                }
                dialog.negativeButton(R.string.cancel) { dialog ->
                    dialog.dismiss()
                    req.cancel()
                }
                dialog.cancelable(false)
                dialog.show()
            },

                permissionsDeniedMethod = { req ->
                    // on denied permissions
                    permissionDenied()
                })

        // Both branches request only ACCESS_FINE_LOCATION with the same options, and each runs
        // permissionAccepted from the block given to runWithPermissions.
        if (isDeviceVersionQ()) {
            runWithPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                options = options
            ) {
                permissionAccepted()
            }
        } else {
            runWithPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                options = options
            ) {
                permissionAccepted()
            }
        }
    }

    /**
     * setResult has to come before finish, or the caller would not receive the result.
     */
    private fun permissionAccepted() {
        val intent = Intent()
        intent.putExtra(KEY_PERMISSION_GRANTED, true)
        this.setResult(RESULT_OK, intent)
        finish()
    }

    private fun permissionDenied() {
        val intent = Intent()
        intent.putExtra(KEY_PERMISSION_GRANTED, false)
        this.setResult(RESULT_CANCELED, intent)
        finish()
    }

    private fun setLocationTextAppearance() {
        dataBinding?.tvShareLocationText?.applySpan(
            stringRes = R.string.shareLocation
        )
    }

    private fun setPrivacyFormatAppearance() {

        // The cast holds only while the resource contains markup such as the annotation tag; a
        // plain string resource comes back as String, and the cast would throw ClassCastException.
        val text = getText(R.string.shareLocationFindMore) as SpannedString
        val spans = text.getSpans(0, text.length, Annotation::class.java)

        // A mutable copy that keeps the annotation spans. Span positions are still read from the
        // original text, whose offsets match the copy.
        val spannableString = SpannableString(text)
        // Starts PrivacyPolicyActivity, passing the page address and the translated title as
        // extras.
        val privacyPolicy = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val intent = Intent(textView.context, PrivacyPolicyActivity::class.java)
                intent.putExtra(
                    "webViewUrl",
                    "https://app.example/privacy-policy"
                )
                intent.putExtra(
                    "webviewTitle",
                    getString(R.string.privacyPolicy)
                )
                startActivity(intent)
            }

            // Replacing the default drawing without calling super also drops the default link
            // colour, so the colour comes from the ForegroundColorSpan below.
            override fun updateDrawState(ds: TextPaint) {  //Used to remove underline
                ds.isUnderlineText = false
            }
        }

        // A matching annotation gets a click span, a semibold typeface and the accent colour over
        // the same range. For example, an annotation covering characters 20 to 34 makes exactly
        // those characters pink, semibold and clickable. With SPAN_EXCLUSIVE_EXCLUSIVE, text
        // inserted at either edge stays outside the spans.
        for (span in spans) {
            // handling <annotation key="span_tag" value="color_font">
            if (span.key == "span_tag" && span.value == "color_font") {
                val customColor = ContextCompat.getColor(this, R.color.accentPink)

                val customSemiBold = Typeface.create(
                    ResourcesCompat.getFont(
                        this,
                        R.font.proxima_nova_semibold
                    ), Typeface.NORMAL
                )

                // start and end index
                spannableString.setSpan(
                    privacyPolicy,
                    text.getSpanStart(span),
                    text.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    CustomTypefaceSpan(customSemiBold),
                    text.getSpanStart(span),
                    text.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(customColor),
                    text.getSpanStart(span),
                    text.getSpanEnd(span),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the link does
        // not respond.
        dataBinding?.tvShareLocationFindMoreText?.text = spannableString
        dataBinding?.tvShareLocationFindMoreText?.movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * A result with REQUEST_CHECK_SETTINGS and RESULT_OK counts as a grant and finishes through
     * permissionAccepted. A cancellation is only logged, and the screen stays open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // location settings request
        if (requestCode == AppConstants.REQUEST_CHECK_SETTINGS) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Timber.i("User agreed to make required location settings changes.")
                    permissionAccepted()
                }
                Activity.RESULT_CANCELED -> {
                    Timber.i("User chose not to make required location settings changes.")
                }
            }
        }
    }

}
