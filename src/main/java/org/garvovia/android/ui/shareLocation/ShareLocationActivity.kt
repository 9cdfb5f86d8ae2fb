/*
 * Runs the onboarding step that asks for location access. The share button requests coarse and
 * fine location, and once both are granted it starts a LocationProvider whose results come back
 * through the LocationProviderCallback overrides here. The first location received stops updates,
 * is saved with updateCurrentLocation and leads to gotoNextScreen, which is also reached on
 * denial, on the maybe-later text or on a mock location. When location settings are inadequate, a
 * system resolution dialog is shown and its result in onActivityResult restarts updates. The login
 * flag read in onCreate decides whether the next screen is home or the rest of onboarding.
 */
package org.garvovia.android.ui.shareLocation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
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
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.LocationModel
import org.garvovia.android.database.updateCurrentLocation
import org.garvovia.android.databinding.ActivityShareLocationBinding
import org.garvovia.android.interfaces.LocationProviderCallback
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.services.LocationProvider
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challengeCode.ChallengeCodeDecisionActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.notification.NotificationPermissionActivity
import org.garvovia.android.ui.terms.PrivacyPolicyActivity
import org.garvovia.android.utils.CustomTypefaceSpan
import org.garvovia.android.utils.areNotificationsEnabled
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.isDeviceVersionQ
import timber.log.Timber

class ShareLocationActivity : MvvmBaseActivity<ActivityShareLocationBinding>(), LocationProviderCallback {

    @set:Inject
    lateinit var profileRepository: ProfileRepository
    override val bindingInflater: (LayoutInflater) -> ActivityShareLocationBinding
        get() = ActivityShareLocationBinding::inflate

    /**
     * Stays null until permission is granted, so every call on it is null-safe.
     */
    private var locationProvider: LocationProvider? = null
    private var didUserComeFromLoginScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent
        if (bundle != null) {
            // A missing extra defaults to false, which sends gotoNextScreen down the onboarding
            // path rather than to home.
            didUserComeFromLoginScreen = bundle.getBooleanExtra("org.garvovia.android.DID_USER_COME_FROM_LOGIN_SCREEN", false)
        }
        setLocationTextAppearance()
        setPrivacyFormatAppearance()

        dataBinding?.btnShareLocation?.setOnClickListener {
            getLocationPermission()
        }
        dataBinding?.tvMaybeLaterText?.setOnClickListener { gotoNextScreen() }
    }

    /**
     * The options skip the rationale step: a permanent denial shows a non-cancelable dialog
     * offering app settings or cancel, and an ordinary denial moves straight on with
     * gotoNextScreen. On either Android version the same two permissions are requested, and the
     * grant callback starts the location provider.
     */
    private fun getLocationPermission() {
        // Check if the Coarse/Fine Location permissions are already available.
        var options = QuickPermissionsOptions(
            handleRationale = false,
            permanentDeniedMethod = { request ->
                val dialog = MaterialDialog(this@ShareLocationActivity)
                dialog.title(R.string.permission_denied)
                dialog.message(R.string.permission_denied_setting)
                dialog.positiveButton(R.string.app_setting) {
                    dialog.dismiss()
                    request.openAppSettings()
                }
                dialog.negativeButton(R.string.cancel) {
                    dialog.dismiss()
                    request.cancel()
                }
                dialog.cancelable(false)
                dialog.show()
            },
            permissionsDeniedMethod = {
                gotoNextScreen()
            }
        )
        if (isDeviceVersionQ()) {
            runWithPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, options = options
            ) {
                initLocationProvider()
            }
        } else {
            runWithPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                options = options
            ) {
                initLocationProvider()
            }
        }
    }

    /**
     * Leaving from login goes to home; otherwise the next screen depends on whether notifications
     * are already enabled. This activity is finished on every path.
     */
    private fun gotoNextScreen() {
        // Go to the home screen or the next onboarding screen
        var intent: Intent? = null
        if (didUserComeFromLoginScreen) {
            intent = Intent(this@ShareLocationActivity, HomeActivity::class.java)
            // CLEAR_TASK combined with NEW_TASK empties the current task, so back from home cannot
            // return to this onboarding screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } else {
            if (areNotificationsEnabled(this)) {
                intent = Intent(
                    this@ShareLocationActivity,
                    ChallengeCodeDecisionActivity::class.java
                )
            } else {
                intent = Intent(
                    this@ShareLocationActivity,
                    NotificationPermissionActivity::class.java
                )
                // Inside this branch the flag is always false, so the notification screen is told
                // the user did not come from login.
                intent.putExtra("org.garvovia.android.DID_USER_COME_FROM_LOGIN_SCREEN", didUserComeFromLoginScreen)
            }
            startActivity(intent)
        }
        finish()
    }

    private fun initLocationProvider() {
        // Replaces any earlier provider and starts updates at once; results arrive in
        // handleLatestLocation or in the error callbacks below.
        locationProvider = LocationProvider(
            null,
            this,
            false,
            0L,
            true,
            this
        )
        locationProvider?.startLocationUpdates()
    }

    private fun setLocationTextAppearance() {
        dataBinding?.tvShareLocationText?.let { it.applySpan(R.string.shareLocation) }
    }

    private fun setPrivacyFormatAppearance() {
        // The cast requires the resource to contain markup such as an annotation tag; plain text
        // would come back as a String and fail the cast.
        val text: SpannedString = getText(org.garvovia.android.R.string.shareLocationFindMore) as SpannedString
        // Every Annotation in the string is collected, but only those with key span_tag and value
        // color_font get styled below.
        val spans: Array<out Annotation> = text.getSpans(0, text.length, Annotation::class.java)
        val spanText = SpannableString(text)
        // Tapping opens PrivacyPolicyActivity with a URL and a title extra, and updateDrawState
        // removes the default link underline.
        val myClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(widget.context, PrivacyPolicyActivity::class.java)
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
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        for (span in spans) {
            if (span.key == "span_tag" && span.value == "color_font") {
                val myColor = ContextCompat.getColor(this, org.garvovia.android.R.color.accentPink)
                val typeface = ResourcesCompat.getFont(this, R.font.proxima_nova_semibold)
                val tf = Typeface.create(typeface, Typeface.NORMAL)
                // Each matching range gets click handling, a semibold typeface and the accent pink
                // colour. Offsets are read from the original text and fit spanText because it
                // holds the same characters, and SPAN_EXCLUSIVE_EXCLUSIVE keeps characters added
                // at either edge out of the span.
                spanText.setSpan(
                    myClickableSpan, text.getSpanStart(span),
                    text.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText.setSpan(
                    CustomTypefaceSpan(tf),
                    text.getSpanStart(span),
                    text.getSpanEnd(span),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText.setSpan(
                    ForegroundColorSpan(myColor),
                    text.getSpanStart(span),
                    text.getSpanEnd(span),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        dataBinding?.tvShareLocationFindMoreText?.setText(spanText)
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the text would
        // be styled but not clickable.
        dataBinding?.tvShareLocationFindMoreText?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun handleLatestLocation(userLatestLocation: LocationModel) {
        Timber.i("${userLatestLocation.lat} lat/ ${userLatestLocation.lng} lng")
        // Updates stop before the location is saved, so a later fix cannot trigger a second save
        // and a second navigation.
        locationProvider?.disconnectionLocationUpdates()
        updateCurrentLocation(userLatestLocation)
        gotoNextScreen()
    }

    override fun highAccuracyOptionStatus(isHighAccuracy: Boolean) {
        super.highAccuracyOptionStatus(isHighAccuracy)
    }

    override fun locationCriteriaNotMatched(errorCode: Int, e: java.lang.Exception) {
        // Only these two status codes are handled; any other code leaves the screen unchanged.
        when ((e as ApiException).statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                // Show the dialog by calling startResolutionForResult(),
                // and check the result in onActivityResult().
                val rae = e as ResolvableApiException
                rae.startResolutionForResult(
                    this,
                    AppConstants.REQUEST_CHECK_SETTINGS
                )
            } catch (sie: IntentSender.SendIntentException) {
                Timber.i("PendingIntent unable to execute request.")
            }
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                // These settings cannot be fixed from a dialog, so the user only sees a toast and
                // stays on this screen to retry or choose maybe later.
                val errorMessage =
                    "Location settings are inadequate, and cannot be " +
                            "fixed here. Fix in Settings."
                Timber.e(errorMessage)
                Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun locationNotFound() {
        super.locationNotFound()
        // After the base handling, updates start again, so the provider keeps trying until a
        // location arrives or the user leaves another way.
        locationProvider?.startLocationUpdates()
    }

    override fun mockLocationError() {
        // A mock location is not saved; the flow just continues to the next screen.
        Timber.e("mockLocationError")
        gotoNextScreen()
    }

    override fun noLocationStored(userCurrentLocation: LocationModel) {
        super.noLocationStored(userCurrentLocation)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the settings dialog started in locationCriteriaNotMatched is handled here.
        // RESULT_OK restarts updates with the corrected settings, while RESULT_CANCELED only logs
        // and leaves both buttons available.
        if (requestCode == AppConstants.REQUEST_CHECK_SETTINGS) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // All required changes were successfully made
                    Timber.i("User agreed to make required location settings changes.")
                    locationProvider?.startLocationUpdates()
                }
                Activity.RESULT_CANCELED -> // The user was asked to change settings, but chose not to
                    Timber.i("User chose not to make required location settings changes.")
            }
        }
    }
}
