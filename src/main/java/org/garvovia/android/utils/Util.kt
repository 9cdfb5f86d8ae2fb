/*
 * Gathers top-level helpers that the app's screens share. They cover a country-code-to-flag
 * lookup, network checks that gate uploads by the user's Wi-Fi-only setting, and date, distance,
 * time and number formatting. They also build bitmaps and map markers, write and delete files,
 * start share and navigation intents, and adjust the status bar and bottom sheets. The upload
 * gating feeds getConnectionType into checkUserWifiUpload, which reads wifiOnlyUpload from
 * GarvoviaManager.appManager. That same appManager holds the other shared state used here (media
 * base URL, root folder, last sent permissions), and the local database backs the permission and
 * user lookups. The receiver-style wrappers at the end forward to the plain functions, most with a
 * JvmName so their JVM signatures do not clash.
 */
package org.garvovia.android.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.location.Address
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.text.Annotation
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToLong

import okhttp3.ResponseBody

import org.garvovia.android.R
import org.garvovia.android.data.model.AppPermissionsRequest
import org.garvovia.android.data.model.SegmentSecurityQuestionsRequest
import org.garvovia.android.data.model.TasksResponse
import org.garvovia.android.data.model.UpdateDeviceAppPermissionsRequest
import org.garvovia.android.database.checkPermissionExistenceInDB
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.adapters.SafetyQuestion
import org.garvovia.android.ui.home.challenge.MyChallengeListRevampActivity
import org.garvovia.android.ui.home.community.CommunityActivity
import org.garvovia.android.ui.home.leaderboard.LeaderBoardActivity
import org.garvovia.android.ui.home.leaderboard.LeaderboardDuration
import org.garvovia.android.ui.home.profile.LitterGalleryRevampActivity
import org.garvovia.android.ui.home.profile.LitterNewGalleryRevampActivity
import org.garvovia.android.ui.home.profile.tasks.TasksActivity
import org.garvovia.android.ui.terms.PrivacyPolicyActivity
import org.garvovia.android.ui.terms.TermsConditions
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.extension.toISO8601
import org.garvovia.android.utils.ui.Tooltip
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

import timber.log.Timber

/**
 * A [List] of [CountryFlags], looked up by lower-case code. A few resource names differ from their
 * code ("as", "do", "in", "is"), and the gb- subdivision entries sit before "gb".
 */
val countryFlags: List<CountryFlags> = mutableListOf(
    CountryFlags("ad", R.drawable.ad),
    CountryFlags("ae", R.drawable.ae),
    CountryFlags("af", R.drawable.af),
    CountryFlags("ag", R.drawable.ag),
    CountryFlags("ai", R.drawable.ai),
    CountryFlags("al", R.drawable.al),
    CountryFlags("am", R.drawable.am),
    CountryFlags("ao", R.drawable.ao),
    CountryFlags("aq", R.drawable.aq),
    CountryFlags("ar", R.drawable.ar),
    CountryFlags("as", R.drawable.ass),
    CountryFlags("at", R.drawable.at),
    CountryFlags("au", R.drawable.au),
    CountryFlags("aw", R.drawable.aw),
    CountryFlags("ax", R.drawable.ax),
    CountryFlags("az", R.drawable.az),
    CountryFlags("ba", R.drawable.ba),
    CountryFlags("bb", R.drawable.bb),
    CountryFlags("bd", R.drawable.bd),
    CountryFlags("be", R.drawable.be),
    CountryFlags("bf", R.drawable.bf),
    CountryFlags("bg", R.drawable.bg),
    CountryFlags("bh", R.drawable.bh),
    CountryFlags("bi", R.drawable.bi),
    CountryFlags("bj", R.drawable.bj),
    CountryFlags("bl", R.drawable.bl),
    CountryFlags("bm", R.drawable.bm),
    CountryFlags("bn", R.drawable.bn),
    CountryFlags("bo", R.drawable.bo),
    CountryFlags("bq", R.drawable.bq),
    CountryFlags("br", R.drawable.br),
    CountryFlags("bs", R.drawable.bs),
    CountryFlags("bt", R.drawable.bt),
    CountryFlags("bv", R.drawable.bv),
    CountryFlags("bw", R.drawable.bw),
    CountryFlags("by", R.drawable.by),
    CountryFlags("bz", R.drawable.bz),
    CountryFlags("ca", R.drawable.ca),
    CountryFlags("cc", R.drawable.cc),
    CountryFlags("cd", R.drawable.cd),
    CountryFlags("cf", R.drawable.cf),
    CountryFlags("cg", R.drawable.cg),
    CountryFlags("ch", R.drawable.ch),
    CountryFlags("ci", R.drawable.ci),
    CountryFlags("ck", R.drawable.ck),
    CountryFlags("cl", R.drawable.cl),
    CountryFlags("cm", R.drawable.cm),
    CountryFlags("cn", R.drawable.cn),
    CountryFlags("co", R.drawable.co),
    CountryFlags("cr", R.drawable.cr),
    CountryFlags("cu", R.drawable.cu),
    CountryFlags("cv", R.drawable.cv),
    CountryFlags("cw", R.drawable.cw),
    CountryFlags("cx", R.drawable.cx),
    CountryFlags("cy", R.drawable.cy),
    CountryFlags("cz", R.drawable.cz),
    CountryFlags("de", R.drawable.de),
    CountryFlags("dj", R.drawable.dj),
    CountryFlags("dk", R.drawable.dk),
    CountryFlags("dm", R.drawable.dm),
    CountryFlags("do", R.drawable.doo),
    CountryFlags("dz", R.drawable.dz),
    CountryFlags("ec", R.drawable.ec),
    CountryFlags("ee", R.drawable.ee),
    CountryFlags("eg", R.drawable.eg),
    CountryFlags("eh", R.drawable.eh),
    CountryFlags("er", R.drawable.er),
    CountryFlags("es", R.drawable.es),
    CountryFlags("et", R.drawable.et),
    CountryFlags("fi", R.drawable.fi),
    CountryFlags("fj", R.drawable.fj),
    CountryFlags("fk", R.drawable.fk),
    CountryFlags("fm", R.drawable.fm),
    CountryFlags("fo", R.drawable.fo),
    CountryFlags("fr", R.drawable.fr),
    CountryFlags("ga", R.drawable.ga),
    CountryFlags("gb-eng", R.drawable.gb_eng),
    CountryFlags("gb-nir", R.drawable.gb_nir),
    CountryFlags("gb-sct", R.drawable.gb_sct),
    CountryFlags("gb-wls", R.drawable.gb_wls),
    CountryFlags("gb", R.drawable.gb),
    CountryFlags("gd", R.drawable.gd),
    CountryFlags("ge", R.drawable.ge),
    CountryFlags("gf", R.drawable.gf),
    CountryFlags("gg", R.drawable.gg),
    CountryFlags("gh", R.drawable.gh),
    CountryFlags("gi", R.drawable.gi),
    CountryFlags("gl", R.drawable.gl),
    CountryFlags("gm", R.drawable.gm),
    CountryFlags("gn", R.drawable.gn),
    CountryFlags("gp", R.drawable.gp),
    CountryFlags("gq", R.drawable.gq),
    CountryFlags("gr", R.drawable.gr),
    CountryFlags("gs", R.drawable.gs),
    CountryFlags("gt", R.drawable.gt),
    CountryFlags("gu", R.drawable.gu),
    CountryFlags("gw", R.drawable.gw),
    CountryFlags("gy", R.drawable.gy),
    CountryFlags("hk", R.drawable.hk),
    CountryFlags("hm", R.drawable.hm),
    CountryFlags("hn", R.drawable.hn),
    CountryFlags("hr", R.drawable.hr),
    CountryFlags("ht", R.drawable.ht),
    CountryFlags("hu", R.drawable.hu),
    CountryFlags("id", R.drawable.id),
    CountryFlags("ie", R.drawable.ie),
    CountryFlags("il", R.drawable.il),
    CountryFlags("im", R.drawable.im),
    CountryFlags("in", R.drawable.inn),
    CountryFlags("io", R.drawable.io),
    CountryFlags("iq", R.drawable.iq),
    CountryFlags("ir", R.drawable.ir),
    CountryFlags("is", R.drawable.iss),
    CountryFlags("it", R.drawable.it),
    CountryFlags("je", R.drawable.je),
    CountryFlags("jm", R.drawable.jm),
    CountryFlags("jo", R.drawable.jo),
    CountryFlags("jp", R.drawable.jp),
    CountryFlags("ke", R.drawable.ke),
    CountryFlags("kg", R.drawable.kg),
    CountryFlags("kh", R.drawable.kh),
    CountryFlags("ki", R.drawable.ki),
    CountryFlags("km", R.drawable.km),
    CountryFlags("kn", R.drawable.kn),
    CountryFlags("kp", R.drawable.kp),
    CountryFlags("kr", R.drawable.kr),
    CountryFlags("kw", R.drawable.kw),
    CountryFlags("ky", R.drawable.ky),
    CountryFlags("kz", R.drawable.kz),
    CountryFlags("la", R.drawable.la),
    CountryFlags("lb", R.drawable.lb),
    CountryFlags("lc", R.drawable.lc),
    CountryFlags("li", R.drawable.li),
    CountryFlags("lk", R.drawable.lk),
    CountryFlags("lr", R.drawable.lr),
    CountryFlags("ls", R.drawable.ls),
    CountryFlags("lt", R.drawable.lt),
    CountryFlags("lu", R.drawable.lu),
    CountryFlags("lv", R.drawable.lv),
    CountryFlags("ly", R.drawable.ly),
    CountryFlags("ma", R.drawable.ma),
    CountryFlags("mc", R.drawable.mc),
    CountryFlags("md", R.drawable.md),
    CountryFlags("me", R.drawable.me),
    CountryFlags("mf", R.drawable.mf),
    CountryFlags("mg", R.drawable.mg),
    CountryFlags("mh", R.drawable.mh),
    CountryFlags("mk", R.drawable.mk),
    CountryFlags("ml", R.drawable.ml),
    CountryFlags("mm", R.drawable.mm),
    CountryFlags("mn", R.drawable.mn),
    CountryFlags("mo", R.drawable.mo),
    CountryFlags("mp", R.drawable.mp),
    CountryFlags("mq", R.drawable.mq),
    CountryFlags("mr", R.drawable.mr),
    CountryFlags("ms", R.drawable.ms),
    CountryFlags("mt", R.drawable.mt),
    CountryFlags("mu", R.drawable.mu),
    CountryFlags("mv", R.drawable.mv),
    CountryFlags("mw", R.drawable.mw),
    CountryFlags("mx", R.drawable.mx),
    CountryFlags("my", R.drawable.my),
    CountryFlags("mz", R.drawable.mz),
    CountryFlags("na", R.drawable.na),
    CountryFlags("nc", R.drawable.nc),
    CountryFlags("ne", R.drawable.ne),
    CountryFlags("nf", R.drawable.nf),
    CountryFlags("ng", R.drawable.ng),
    CountryFlags("ni", R.drawable.ni),
    CountryFlags("nl", R.drawable.nl),
    CountryFlags("no", R.drawable.no),
    CountryFlags("np", R.drawable.np),
    CountryFlags("nr", R.drawable.nr),
    CountryFlags("nu", R.drawable.nu),
    CountryFlags("nz", R.drawable.nz),
    CountryFlags("om", R.drawable.om),
    CountryFlags("pa", R.drawable.pa),
    CountryFlags("pe", R.drawable.pe),
    CountryFlags("pf", R.drawable.pf),
    CountryFlags("pg", R.drawable.pg),
    CountryFlags("ph", R.drawable.ph),
    CountryFlags("pk", R.drawable.pk),
    CountryFlags("pl", R.drawable.pl),
    CountryFlags("pm", R.drawable.pm),
    CountryFlags("pn", R.drawable.pn),
    CountryFlags("pr", R.drawable.pr),
    CountryFlags("ps", R.drawable.ps),
    CountryFlags("pt", R.drawable.pt),
    CountryFlags("pw", R.drawable.pw),
    CountryFlags("py", R.drawable.py),
    CountryFlags("qa", R.drawable.qa),
    CountryFlags("re", R.drawable.re),
    CountryFlags("ro", R.drawable.ro),
    CountryFlags("rs", R.drawable.rs),
    CountryFlags("ru", R.drawable.ru),
    CountryFlags("rw", R.drawable.rw),
    CountryFlags("sa", R.drawable.sa),
    CountryFlags("sb", R.drawable.sb),
    CountryFlags("sc", R.drawable.sc),
    CountryFlags("sd", R.drawable.sd),
    CountryFlags("se", R.drawable.se),
    CountryFlags("sg", R.drawable.sg),
    CountryFlags("sh", R.drawable.sh),
    CountryFlags("si", R.drawable.si),
    CountryFlags("sj", R.drawable.sj),
    CountryFlags("sk", R.drawable.sk),
    CountryFlags("sl", R.drawable.sl),
    CountryFlags("sm", R.drawable.sm),
    CountryFlags("sn", R.drawable.sn),
    CountryFlags("so", R.drawable.so),
    CountryFlags("sr", R.drawable.sr),
    CountryFlags("ss", R.drawable.ss),
    CountryFlags("st", R.drawable.st),
    CountryFlags("sv", R.drawable.sv),
    CountryFlags("sx", R.drawable.sx),
    CountryFlags("sy", R.drawable.sy),
    CountryFlags("sz", R.drawable.sz),
    CountryFlags("tc", R.drawable.tc),
    CountryFlags("td", R.drawable.td),
    CountryFlags("tf", R.drawable.tf),
    CountryFlags("tg", R.drawable.tg),
    CountryFlags("th", R.drawable.th),
    CountryFlags("tj", R.drawable.tj),
    CountryFlags("tk", R.drawable.tk),
    CountryFlags("tl", R.drawable.tl),
    CountryFlags("tm", R.drawable.tm),
    CountryFlags("tn", R.drawable.tn),
    CountryFlags("to", R.drawable.to),
    CountryFlags("tr", R.drawable.tr),
    CountryFlags("tt", R.drawable.tt),
    CountryFlags("tv", R.drawable.tv),
    CountryFlags("tw", R.drawable.tw),
    CountryFlags("tz", R.drawable.tz),
    CountryFlags("ua", R.drawable.ua),
    CountryFlags("ug", R.drawable.ug),
    CountryFlags("um", R.drawable.um),
    CountryFlags("us", R.drawable.us),
    CountryFlags("uy", R.drawable.uy),
    CountryFlags("uz", R.drawable.uz),
    CountryFlags("va", R.drawable.va),
    CountryFlags("vc", R.drawable.vc),
    CountryFlags("ve", R.drawable.ve),
    CountryFlags("vg", R.drawable.vg),
    CountryFlags("vi", R.drawable.vi),
    CountryFlags("vn", R.drawable.vn),
    CountryFlags("vu", R.drawable.vu),
    CountryFlags("wf", R.drawable.wf),
    CountryFlags("ws", R.drawable.ws),
    CountryFlags("xk", R.drawable.xk),
    CountryFlags("ye", R.drawable.ye),
    CountryFlags("yt", R.drawable.yt),
    CountryFlags("za", R.drawable.za),
    CountryFlags("zm", R.drawable.zm),
    CountryFlags("zw", R.drawable.zw)
)

/**
 * Reports the active network's transport as one of the AppConstants connectivity modes. A missing
 * ConnectivityManager, no active network or null capabilities all leave the result at NONE.
 */
@IntRange(from = 0, to = 3)
private fun getConnectionType(context: Context): Int {
    var result = AppConstants.CONNECTIVITY_MODE_NONE // Returns connection type. 0: none; 1: mobile data; 2: wifi; 3: vpn
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (cm != null) {
        val connectivityState = cm.activeNetwork
        // When activeNetwork is null, getNetworkCapabilities returns null, so the let block below
        // is skipped and NONE is returned.
        val networkCapabilities = cm.getNetworkCapabilities(connectivityState)
        networkCapabilities?.let {
            // Transports are tested in this order, so a network that reports both cellular and VPN
            // counts as mobile. VPN is returned only when neither cellular nor Wi-Fi is present,
            // and Ethernet or any other transport falls to NONE.
            result = if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                AppConstants.CONNECTIVITY_MODE_MOBILE
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                AppConstants.CONNECTIVITY_MODE_WIFI
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                AppConstants.CONNECTIVITY_MODE_VPN
            } else {
                AppConstants.CONNECTIVITY_MODE_NONE
            }
        }
    }
    return result
}

/**
 * Decides whether an upload may start. With the user's Wi-Fi-only setting off, any active
 * connection is enough; with it on, only a Wi-Fi connection counts. The callers in this file pass
 * connectionActive as true, so the result depends on the setting and isWifiConnection alone.
 */
private fun checkUserWifiUpload(isWifiConnection: Boolean, connectionActive: Boolean): Boolean {
    // Read at every call, so a change to the setting takes effect on the next check.
    val isUserWifiUpload = GarvoviaManager.appManager.wifiOnlyUpload
    return if (!isUserWifiUpload) {
        connectionActive
    } else {
        isWifiConnection
    }
}

/**
 * Currently a no-op; the message is not logged anywhere.
 */
fun logBatchUploadingMessages(message: String) {
}


/**
 * Calculate percentage between two values i.e. numerator and denominator
 */
fun calculatePercentage(numerator: Long, denominator: Long): Int =
    ceil((numerator.toFloat() / denominator).times(100)).toInt()

/**
 * Returns the distance of currentProgress from 100: 30 gives 70 and 100 gives 0. Because of abs,
 * values above 100 stay positive, so 130 gives 30.
 */
fun calculateReverseProgressUpdate(currentProgress :Int)=abs(100-currentProgress)

/**
 * Wires a hold gesture on view. The long-click listener fires onTouchHold, and the touch listener
 * fires onTouchRelease once when the finger lifts, leaves the padded area, or any other action
 * arrives. Both listeners replace any the view already had, and a null view leaves nothing
 * attached.
 */
fun addOnLongTouchAndHoldListener(view: View?, longTouchAndHoldListener: LongTouchAndHoldListener) {
    // Shared by both lambdas so that onTouchRelease is sent only after an onTouchHold, and at most
    // once per hold.
    var isViewLongPressed = false
    view?.let{
        view.setOnLongClickListener{
            longTouchAndHoldListener.onTouchHold()
            isViewLongPressed = true
            // Returning true consumes the long click, so the view does not also deliver a normal
            // click when the finger lifts.
            true
        }

        // The event is first passed to the view's own onTouchEvent. This listener returns true,
        // which would otherwise keep the view from seeing touches, and without that the long-click
        // detection above would never run.
        view.setOnTouchListener{ view1, motionEvent ->
            view1.onTouchEvent(motionEvent)

            when(motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    if (isViewLongPressed) {
                        longTouchAndHoldListener.onTouchRelease()
                        isViewLongPressed = false
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // The hit area is the view's visible rectangle shrunk by its padding, so
                    // sliding onto the padding already counts as leaving. It is compared with rawX
                    // and rawY, which are not relative to the view.
                    val hitRect = Rect()
                    view1.getGlobalVisibleRect(hitRect)
                    hitRect.top += view1.paddingTop
                    hitRect.bottom -= view1.paddingBottom
                    hitRect.left += view1.paddingLeft
                    hitRect.right -= view1.paddingRight

                    if (!hitRect.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) {
                        // Finger has moved outside of the button
                        if (isViewLongPressed) {
                            longTouchAndHoldListener.onTouchRelease()
                            isViewLongPressed = false
                        }
                    }
                }
                else -> {
                    // Covers ACTION_CANCEL and the remaining actions, so a gesture taken over by a
                    // parent or the system still ends a hold that had started.
                    if (isViewLongPressed) {
                        longTouchAndHoldListener.onTouchRelease()
                        isViewLongPressed = false
                    }
                }
            }

            // Returning true keeps the rest of the gesture's events coming to this listener.
            true
        }
    }
}

/**
 * Returns false if notifications are disabled for the app or, on Android O and above,
 * if any notification channel is blocked.
 */
fun areNotificationsEnabled(context: Context): Boolean {
    val notificationManager = NotificationManagerCompat.from(context)
    if (notificationManager.areNotificationsEnabled()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // One channel set to IMPORTANCE_NONE makes the result false even when the others are
            // on. With no channels at all, firstOrNull finds nothing and the result is true.
            return notificationManager.notificationChannels.firstOrNull {
                it.importance == NotificationManager.IMPORTANCE_NONE
            } == null
        }
        return true
    }
    return false
}

/** to change the bottom shadows of cards etc.**/
fun View.changeDropShadowColor() {
    // Shadow colors can only be set from Android P on; on older versions the view keeps its
    // default shadow and nothing changes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Both the ambient and the spot shadow get the same color, so the whole drop shadow is
        // tinted.
        outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.primaryDarkBlue)
        outlineSpotShadowColor = ContextCompat.getColor(context, R.color.primaryDarkBlue)
    }
}

/**
 * Returns true only when an active network exists and reports itself connected. Unlike the upload
 * checks, it ignores the transport type and the Wi-Fi-only setting.
 */
fun checkNetworkConnectivity(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

/**
 * Builds the security questions request from the answered safety questions, using the
 * resource entry name of each answer. Unanswered questions default to "yes".
 */
fun convertSafetyQuestionsToSegmentSecurityQuestionsRequest(
    context: Context,
    safetyQuestions: List<SafetyQuestion>
): SegmentSecurityQuestionsRequest {
    // Each of the nine arguments takes the first list entry for one question resource and passes
    // the resource entry name of its answer string. A question listed twice therefore uses its
    // first answer, and a missing one sends the entry name of answer_yes. The arguments are
    // positional, so their order must match the request's constructor.
    return SegmentSecurityQuestionsRequest(
        context.resources.getResourceEntryName(
            safetyQuestions.firstOrNull { it.questionResId == R.string.traffic_free }?.answerResId
                ?: R.string.answer_yes
        ),
        context.resources.getResourceEntryName(
            safetyQuestions.firstOrNull { it.questionResId == R.string.noise_level }?.answerResId
                ?: R.string.answer_yes
        ),
        context.resources.getResourceEntryName(
            safetyQuestions.firstOrNull { it.questionResId == R.string.trip_fall_hazards }?.answerResId
                ?: R.string.answer_yes
        ),
        context.resources.getResourceEntryName(
            safetyQuestions.firstOrNull { it.questionResId == R.string.weather_conditions }?.answerResId
                ?: R.string.answer_yes
        ),
        context.resources.getResourceEntryName(
            safetyQuestions.firstOrNull { it.questionResId == R.string.lighting_safety }?.answerResId
                ?: R.string.answer_yes
        ),
        context.resources.getResourceEntryName(
            safetyQuestions.firstOrNull { it.questionResId == R.string.wild_animals }?.answerResId
                ?: R.string.answer_yes
        ),
        context.resources.getResourceEntryName(
            safetyQuestions.firstOrNull { it.questionResId == R.string.uncomfortable_environment }?.answerResId
                ?: R.string.answer_yes
        ),
        context.resources.getResourceEntryName(
            safetyQuestions.firstOrNull { it.questionResId == R.string.roadwork_safety }?.answerResId
                ?: R.string.answer_yes
        ),
        context.resources.getResourceEntryName(
            safetyQuestions.firstOrNull { it.questionResId == R.string.ppe_equipment }?.answerResId
                ?: R.string.answer_yes
        )
    )
}

/**
 * Builds an address from the feature name, sub-locality, locality and admin area.
 * Falls back to the first address line if none of them is present.
 */
fun extractFormattedAddress(googleAddress: Address): String {
    // The address line is read first and used only when none of the four parts is present. The
    // parts are joined by ", ", so "12" and "Springfield" give "12, Springfield".
    val formattedAddressByGoogle = googleAddress.getAddressLine(0)
    val stringBuilder = StringBuilder()
    if (!googleAddress.featureName.isNullOrEmpty()) {
        stringBuilder.append(googleAddress.featureName)
        stringBuilder.append(", ")
    }
    if (!googleAddress.subLocality.isNullOrEmpty()) {
        stringBuilder.append(googleAddress.subLocality)
        stringBuilder.append(", ")
    }
    if (!googleAddress.locality.isNullOrEmpty()) {
        stringBuilder.append(googleAddress.locality)
        stringBuilder.append(", ")
    }
    if (!googleAddress.adminArea.isNullOrEmpty()) {
        stringBuilder.append(googleAddress.adminArea)
        stringBuilder.append(", ")
    }
    // Logs the joined parts while the trailing separator is still attached.
    Timber.d("address--$stringBuilder")
    // Every appended part is followed by ", ", so a non-empty builder always ends with exactly one
    // separator, and removeSuffix drops only that last one.
    return if (!stringBuilder.toString().isNullOrEmpty()) {
        stringBuilder.toString().removeSuffix(", ")
    } else {
        formattedAddressByGoogle
    }
}

/**
 * Builds and shows a tooltip anchored to this view, with background and text colors, arrow size,
 * margin, spacing and font read from app resources, dismissed on tap. gravity defaults to
 * Gravity.BOTTOM.
 */
fun View.showTooltip(text: String, gravity: Int = Gravity.BOTTOM) {
    val tooltip = Tooltip.Builder(this)
        .setText(text)
        .setGravity(gravity)
        .setBackgroundColor(resources.getColor(R.color.primaryBlue, null))
        .setCornerRadius(60f)
        .setArrowHeight(resources.getDimension(R.dimen.spacing_small))
        .setArrowWidth(resources.getDimension(R.dimen.spacing_24dp))
        .setTextColor(resources.getColor(R.color.white, null))
        .setMargin(resources.getDimension(R.dimen.spacing_12dp))
        .setLineSpacing(resources.getDimension(R.dimen.spacing_xsmall), 1f)
        .setDismissOnClick(true)
        .setTypeface(
            Typeface.create(
                ResourcesCompat.getFont(context, R.font.proxima_nova_semibold),
                Typeface.BOLD
            )
        )
        .show()
    // The value returned by show() is kept as a tag keyed by this view's id, so code holding the
    // view can fetch it with getTag(id). A second call replaces the stored value.
    setTag(id, tooltip)
}

/**
 * Sets heading to textString with the last wordCount words in the bold font and the rest
 * unchanged. Words are split on single spaces. For example, "Keep our planet clean" with wordCount
 * 2 keeps "Keep our" (8 characters) plain, starts the span at 9 and ends it at 21, covering
 * "planet clean".
 */
fun setHeadingFont(
    context: Context,
    heading: TextView,
    textString: String,
    wordCount: Int
) {
    val s = SpannableString(textString)
    val typeface = Typeface.create(
        ResourcesCompat.getFont(context, R.font.proxima_nova_bold),
        Typeface.NORMAL
    )

    val textLength = textString.split(" ")
    val firstPart = textLength.take(textLength.size - wordCount).joinToString(" ")
    // The +1 skips the space between the plain and bold parts. When wordCount equals the number of
    // words, firstPart is empty, the span starts at 0 and the whole text is bold.
    val startLength = if (firstPart.isNotEmpty()) {
        firstPart.length + 1
    } else {
        firstPart.length
    }
    val endLength = textString.length
    s.setSpan(CustomTypefaceSpan(typeface), startLength, endLength, 0)
    // BufferType.SPANNABLE keeps the text as a Spannable, so the typeface span is displayed.
    heading.setText(s, TextView.BufferType.SPANNABLE)
}

/**
 * Opens the share chooser with text built from the challenge_code_share_text format, filled with
 * the code, the name and the store page address. A null code or name becomes an empty string, and
 * a null activity does nothing. The lint suppression covers the format arguments passed to
 * getString.
 */
@SuppressLint("StringFormatInvalid")
fun shareChallengeCodeIntent(
    activity: Activity?,
    challengeCode: String?,
    challengeName: String?
) {
    if (activity != null) {
        val shareText = activity.getString(
            R.string.challenge_code_share_text,
            challengeCode ?: "",
            challengeName ?: "",
            "https://play.google.com/store/apps/details?id=org.garvovia.android"
        )
        val sendIntent = getShareIntent(text = shareText)
        // The chooser is started only when resolveActivity finds a handler, so a device with no
        // share target does not throw ActivityNotFoundException.
        sendIntent.resolveActivity(activity.packageManager)?.let {
            activity.startActivity(sendIntent)
        }
    }
}

/**
 * Builds an ACTION_SEND text/plain intent carrying the given text and subject and wraps it in a
 * chooser with no title, so the user picks a target each time instead of a default app being used.
 * Both extras are always set, as empty strings when not given.
 */
fun getShareIntent(subject: String = "", text: String = ""): Intent {
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.putExtra(Intent.EXTRA_TEXT, text)
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
    sendIntent.type = "text/plain"
    return Intent.createChooser(sendIntent, null)
}

/**
 * Converts this pixel count to dp using the system display density and drops the fraction, so 100
 * px at density 2.625 gives 38. The system Resources are used, so a density override on an app
 * Context is not seen here.
 */
fun Int.toDp(): Int {
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Multiplies by the same system density with no rounding, so 16 dp at density 3 gives 48.0.
 */
fun dpToPx(dp: Float): Float {
    return dp * Resources.getSystem().displayMetrics.density
}

/**
 * Divides by the system density and keeps the fraction; any exception gives 0.
 */
fun pxToDp(px: Float): Float {
    return try {
        px / Resources.getSystem().displayMetrics.density
    } catch (ignored: Exception) {
        ignored.printStackTrace()
        0F
    }
}

/**
 * Inflates layoutRes with this group as the parent, so the root's layout params are resolved
 * against it. By default the new view is only returned; with attachToRoot true it is added, and
 * this group is returned instead.
 */
inline fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * Splits text into runs of letters and drops repeated runs. Every non-letter character, such as a
 * space, digit or punctuation mark, acts as a separator. For example, "Anne-Marie O'Neil" gives
 * Anne, Marie, O, Neil, and "Ann Ann" gives only Ann. Empty text or text with no letters gives an
 * empty list.
 */
fun splitStringOnSpecialCharAndSpace(text: String): List<String> {
    val nameParts = java.util.ArrayList<String>()
    try {
        if (text.isEmpty()) return nameParts
        var sb: StringBuilder? = null
        var lastLetter = false
        for (i in text.toCharArray()) {
            if (Character.isLetter(i)) {
                if (sb == null)
                    sb = StringBuilder()
                sb.append(i)
                lastLetter = true
                continue
            }
            // A run ends at the first non-letter after a letter. Further separators in a row add
            // nothing, because lastLetter is already false.
            if (lastLetter) {
                nameParts.add(sb.toString())
                sb = StringBuilder()
                lastLetter = false
            }
        }
        // The last run has no separator after it, so it is added here.
        sb?.let { if (it.isNotEmpty()) nameParts.add(sb.toString()) }
        // distinct keeps the first occurrence of each run, in original order.
        return nameParts.distinct().toMutableList()
    } catch (ignored: Exception) {
        return nameParts
    }
}

/**
 * Looks up a drawable id by resource name in this app's package and returns null when
 * getIdentifier yields 0, meaning no such drawable exists. The name is the bare entry name, such
 * as "gb_eng", with no type prefix or extension.
 */
fun getResourceIdByName(context: Context, stringId: String): Int? {
    val id = context.resources.getIdentifier(stringId, "drawable", context.packageName)
    return if (id == 0) {
        null
    } else {
        id
    }
}

/**
 * Same lookup for a string resource; a name with no match gives an empty string rather than null.
 */
fun getStringResourceByName(context: Context, stringId: String): String {
    var string = ""
    val resources = context.resources
    val id = resources.getIdentifier(stringId, "string", context.packageName)
    if (id != 0) {
        string = resources.getString(id)
    }
    return string
}

/**
 * Builds a Google Static Maps image address centred on lat and lng, with zoom 12, scale 1, road
 * map style and PNG output. size is width x height in pixels, 414x160 by default. The coordinates
 * are written with Double's toString, and the API key comes from the google_maps_api_key string
 * resource.
 */
fun generateMapImageURL(context: Context,lat: Double, lng: Double,size: String ="414x160"): String {
    return "https://maps.googleapis.com/maps/api/staticmap?center="+lat+","+lng+"&zoom=12&scale=1&size="+size+"&maptype=roadmap&format=png&key=" + context.resources.getString(
            R.string.google_maps_api_key)
}

/**
 * Joins the task's address, city, state and country with ", ", skipping null or empty parts. Every
 * present part after the first gets the separator: address "12 Main", no city, state "CA" and
 * country "US" give "12 Main, CA, US", while only country "US" gives "US". All four missing gives
 * an empty string.
 */
fun getTaskAddress(taskItem: TasksResponse): String {
    var strAddress = ""
    if (!taskItem.address.isNullOrEmpty()) {
        strAddress += taskItem.address
    }
    // The separator goes before the city only when an address was written first.
    if (!taskItem.city.isNullOrEmpty() && !taskItem.address.isNullOrEmpty()) {
        strAddress += ", " + taskItem.city
    } else if (!taskItem.city.isNullOrEmpty() && taskItem.address.isNullOrEmpty()) {
        strAddress += taskItem.city
    }
    // The state is written without a separator only when no address or city came before it.
    if (!taskItem.state.isNullOrEmpty() && taskItem.city.isNullOrEmpty() && taskItem.address.isNullOrEmpty()) {
        strAddress += taskItem.state
    } else if (!taskItem.state.isNullOrEmpty()) {
        strAddress += ", " + taskItem.state
    }
    // Same rule for the country: it is written bare only when all three earlier parts are missing.
    if (!taskItem.country.isNullOrEmpty() && taskItem.state.isNullOrEmpty() && taskItem.city.isNullOrEmpty() && taskItem.address.isNullOrEmpty()) {
        strAddress += taskItem.country
    } else if (!taskItem.country.isNullOrEmpty()) {
        strAddress += ", " + taskItem.country
    }
    return strAddress
}


/**
 * Maps a banner color string to a gradient drawable. "#8C0000" gives the red one, "#0278FF" the
 * light blue one, and any other value, null included, the blue one. The match is exact, so a
 * lower-case or padded string falls to the default.
 */
fun getBannerBackgroundResource(color: String?): Int {
    if (color == "#8C0000") {
        return R.drawable.gradient_linear_red
    }else if (color == "#0278FF") {
        return R.drawable.gradient_linear_lightblue
    }
return R.drawable.gradient_linear_blue
}



/**
 * Function for getting the current UTC date
 */
fun getCurrentUTCDate(): String {
    // Takes the current instant in the UTC zone and formats it with the project's toISO8601
    // extension.
    val now = ZonedDateTime.now(ZoneId.of("UTC"))
    return now.toISO8601()
}

/**
 * Combines the current transport with the user's Wi-Fi-only setting. No connection gives false;
 * Wi-Fi and VPN both count as Wi-Fi; mobile data is allowed only when the setting is off. For
 * example, on mobile data with wifiOnlyUpload true, checkUserWifiUpload(false, true) returns
 * false.
 */
fun checkUploadConnectivityAsPerUserPreference(context: Context): Boolean{
    val connectionType = getConnectionType(context)
    return when(connectionType){
        AppConstants.CONNECTIVITY_MODE_NONE -> {
            Timber.d("Check type is: AppConstants.CONNECTIVITY_MODE_NONE")
            false
        }
        AppConstants.CONNECTIVITY_MODE_WIFI -> {
            Timber.d("Check type is: AppConstants.CONNECTIVITY_MODE_WIFI")
            checkUserWifiUpload(true, true)
        }
        AppConstants.CONNECTIVITY_MODE_VPN -> {
            Timber.d("Check type is: AppConstants.CONNECTIVITY_MODE_VPN")
            checkUserWifiUpload(true, true)
        }
        AppConstants.CONNECTIVITY_MODE_MOBILE -> {
            Timber.d("Check type is: AppConstants.CONNECTIVITY_MODE_MOBILE")
            checkUserWifiUpload(false, true)
        }
        else -> false
    }
}

/**
 * Picks the text to show after an upload problem. On Wi-Fi or VPN it returns errorMessage when
 * checkUserWifiUpload allows the upload, and a fixed Wi-Fi-required text otherwise. On mobile
 * data, and in every other mode, errorMessage comes back unchanged.
 */
fun getUploadDisplayMessageAsPerUserPreference(context: Context, errorMessage: String): String{
    val connectionType = getConnectionType(context)
    return when(connectionType){
        AppConstants.CONNECTIVITY_MODE_WIFI -> {
            Timber.d("Check type is: AppConstants.CONNECTIVITY_MODE_WIFI")
            if (checkUserWifiUpload(true, true)) {
                errorMessage
            } else {
                "WiFi connection is required for upload."
            }
        }
        AppConstants.CONNECTIVITY_MODE_VPN -> {
            Timber.d("Check type is: AppConstants.CONNECTIVITY_MODE_VPN")
            if (checkUserWifiUpload(true, true)) {
                errorMessage
            } else {
                "WiFi connection is required for upload."
            }
        }
        AppConstants.CONNECTIVITY_MODE_MOBILE -> {
            Timber.d("Check type is: AppConstants.CONNECTIVITY_MODE_MOBILE")
            errorMessage
        }
        else -> errorMessage
    }
}

/**
 * Function created for formatting the challenge view date with the given date
 */
fun getDateTime(s: String): String? {
    // Reads s as epoch milliseconds and formats it with "EEE, d MMM yyyy", using US English names
    // and the device's default time zone. A string that is not a number makes toLong throw, and
    // the exception's toString is returned in place of a date.
    try {
        val sdf = SimpleDateFormat("EEE, d MMM yyyy", Locale.US)
        val netDate = Date(s.toLong())
        return sdf.format(netDate)
    } catch (e: Exception) {
        return e.toString()
    }
}

/**
 * Function created for formatting the challenge view date with the given date
 */
fun getShortDateTime(s: String): String? {
    // Same as above with the "d MMM" pattern, so only the day and short month name are shown.
    try {
        val sdf = SimpleDateFormat("d MMM", Locale.US)
        val netDate = Date(s.toLong())
        return sdf.format(netDate)
    } catch (e: Exception) {
        return e.toString()
    }
}

fun getDateTime(date: Date): String? {
    // Formats an existing Date with the long pattern; any exception is returned as its text.
    try {
        val sdf = SimpleDateFormat("EEE, d MMM yyyy", Locale.US)
        val netDate = date
        return sdf.format(netDate)
    } catch (e: Exception) {
        return e.toString()
    }
}

/**
 * Function created for formatting the challenge view date with the given date
 */
fun getShortDateTime(date: Date): String? {
    // Formats an existing Date with the short "d MMM" pattern, in US English and the default zone.
    try {
        val sdf = SimpleDateFormat("d MMM", Locale.US)
        val netDate = date
        return sdf.format(netDate)
    } catch (e: Exception) {
        return e.toString()
    }
}

/**
 * Function created for formatting the challenge start_date and end_date time with the given date.
 * Note: isStartTime is important here as if start time is true then time will be taken as 00:00:00. If End Time is Passed,
 * then time will be taken as 23:59:59.
 */
fun getDateTime(date: Date, isStartTime: Boolean): String? {
    // The calendar works in the device's default zone, so the boundary is the local start or end
    // of that day, with milliseconds set to zero in both cases.
    val calender = Calendar.getInstance()
    calender.time = date

    if (isStartTime) {
        calender[Calendar.HOUR_OF_DAY] = 0
        calender[Calendar.MINUTE] = 0
        calender[Calendar.SECOND] = 0
        calender[Calendar.MILLISECOND] = 0
    } else {
        calender[Calendar.HOUR_OF_DAY] = 23
        calender[Calendar.MINUTE] = 59
        calender[Calendar.SECOND] = 59
        calender[Calendar.MILLISECOND] = 0
    }

    try {
        val sdf = SimpleDateFormat("EEE, d MMM yyyy", Locale.US)
        return sdf.format(calender.time)
    } catch (e: Exception) {
        return e.toString()
    }
}


/**
 * Function created for formatting the challenge start_date and end_date time with the given date.
 * Note: isStartTime is important here as if start time is true then time will be taken as 00:00:00. If End Time is Passed,
 * then time will be taken as 23:59:59.
 */
fun getShortDateTime(date: Date, isStartTime: Boolean): String? {
    // Same day-boundary handling as the long form, then formatted with the short pattern.
    val calender = Calendar.getInstance()
    calender.time = date

    if (isStartTime) {
        calender[Calendar.HOUR_OF_DAY] = 0
        calender[Calendar.MINUTE] = 0
        calender[Calendar.SECOND] = 0
        calender[Calendar.MILLISECOND] = 0
    } else {
        calender[Calendar.HOUR_OF_DAY] = 23
        calender[Calendar.MINUTE] = 59
        calender[Calendar.SECOND] = 59
        calender[Calendar.MILLISECOND] = 0
    }

    try {
        val sdf = SimpleDateFormat("d MMM", Locale.US)
        return sdf.format(calender.time)
    } catch (e: Exception) {
        return e.toString()
    }
}

/**
 * Function for fetching the date for the leaderboard duration according to the current date time.
 */
fun generateDateForLeaderboardDuration(leaderboardDuration: LeaderboardDuration): String {
    // Steps back value days from the current UTC time. A duration whose value is 7 gives the
    // instant exactly seven days before now, formatted with toISO8601.
    val now = ZonedDateTime.now(ZoneId.of("UTC"))
    val dateToBeReturned = now.minusDays(leaderboardDuration.value.toLong())
    return dateToBeReturned.toISO8601()
}

/**
 * Function for formatting dates with the given date format
 */
fun getDateFormatTime(time: Long, pattern: String): String? {
    // Formats epoch milliseconds with any SimpleDateFormat pattern in US English and the default
    // zone. An invalid pattern makes the constructor throw IllegalArgumentException, which is
    // caught and returned as text.
    try {
        val sdf = SimpleDateFormat(pattern, Locale.US)
        val netDate = Date(time)
        return sdf.format(netDate)
    } catch (e: Exception) {
        return e.toString()
    }
}

/**
 * Finds the duration whose value equals the given number. Any unmatched number falls back to
 * LAST_24_HOURS instead of failing.
 */
fun getLeaderboardDurationByValue(leaderboardDurationValue: Int): LeaderboardDuration {
    return LeaderboardDuration.values().firstOrNull {
        it.value == leaderboardDurationValue
    } ?: LeaderboardDuration.LAST_24_HOURS
}

/**
 * Function for creating the file name according to the upload task id
 */
fun generateFileNameForUpload(name: String, userId: Int = 1): String {
    // Builds a path of the form yyyy/MM/dd/<userId>-ltr-<millis>_<name> from one Calendar reading,
    // so the folder date and the millisecond stamp agree. userId 12 and name "a.jpg" give
    // <yyyy/MM/dd>/12-ltr-<millis>_a.jpg, with the date taken in the default time zone.
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
    val cal = Calendar.getInstance(Locale.US)
    val date = dateFormat.format(cal.timeInMillis)
    return String.format("%s/%d-ltr-%d_%s", date, userId, cal.timeInMillis, name)
}

/**
 * Function for creating the file name for a challenge banner upload.
 * This function creates a name like yyyy/MM/dd/banner-name.
 */
fun generateFileNameForCreateChallenge(name: String,userId: String): String {
    // Gives yyyy/MM/dd/banner-<name> for the current local date; name is inserted as given.
    val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
    val cal = Calendar.getInstance(Locale.US)
    val date = dateFormat.format(cal.timeInMillis)
    return String.format("%s/banner-%s", date,name)
}

/**
 * A method to compress the given bitmap as JPEG and convert it to base 64 as required for the
 * upload
 *
 * @param bitmap  bitmap of the image to be uploaded.
 * @return A base64 encoded string containing the image info.
 */
fun imageEncoder(bitmap: Bitmap): String {
    // The bitmap is compressed to JPEG at quality 75 in memory and the bytes are Base64-encoded.
    // Base64.DEFAULT wraps the output with line breaks, so the receiving side must accept wrapped
    // Base64.
    val baos = ByteArrayOutputStream()

    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos)


    val imageBytes: ByteArray = baos.toByteArray()

    return Base64.encodeToString(imageBytes, Base64.DEFAULT)
}

/**
 * Returns the view's bounds in screen coordinates, built from its on-screen position and measured
 * size. Before the first measure pass the size is 0, so the rectangle collapses to a point.
 */
fun calculateRectOnScreen(view: View): RectF {
    val location = IntArray(2)
    view.getLocationOnScreen(location)

    return RectF(
        location[0].toFloat(),
        location[1].toFloat(),
        (location[0] + view.measuredWidth).toFloat(),
        (location[1] + view.measuredHeight).toFloat())
}

/**
 * Same rectangle relative to the view's window rather than the screen. The two differ when the
 * window is not at the screen origin, as with a dialog.
 */
fun calculateRectInWindow(view: View): RectF {
    val location = IntArray(2)
    view.getLocationInWindow(location)
    return RectF(
        location[0].toFloat(),
        location[1].toFloat(),
        (location[0] + view.measuredWidth).toFloat(),
        (location[1] + view.measuredHeight).toFloat())
}


/**
 * Function for creating the S3 url
 * @param fileName The file name of the image in S3
 * @return The S3 Url
 */

fun generateS3URL(fileName: String): String {
    // Plain concatenation of appManager's mediaURL and fileName with no separator added, so one of
    // them must carry the slash.
    return GarvoviaManager.appManager.mediaURL + fileName
}

/**
 * Converts each PermissionType to its key string and leaves the decision to
 * checkPermissionExistenceInDB against the stored permissions.
 */
fun userHasPermission(vararg keys: PermissionType): Boolean {
    return checkPermissionExistenceInDB(keys.map { it.key }.toTypedArray())
}


/**
 * Function to send all the app permissions (camera, location, storage, and notifications)
 * to the server.
 */
fun sendAppPermissionsOnServer(context: Context, lifecycleOwner: LifecycleOwner, profileRepository: ProfileRepository) {
    // Reads the current camera, fine-location and storage grants and the notification state, then
    // sends them only when they differ from the last state the server accepted. The call is
    // asynchronous, and the stored state is replaced only on SUCCESS, so after an error the same
    // state is sent again on the next call. Any exception while gathering or sending is printed
    // and dropped.
    try {
        val didCameraPermissionGrant: Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED
        val didLocationPermissionGrant: Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
        val didStoragePermissionGrant: Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
        // Uses the check above, so a blocked notification channel counts as notifications off.
        val areNotificationsEnabled: Boolean = areNotificationsEnabled(context)

        // Positional arguments: location first, then storage, camera and notifications, which is
        // not the order the checks were made in.
        val appPermissionsRequest = AppPermissionsRequest(
            didLocationPermissionGrant,
            didStoragePermissionGrant,
            didCameraPermissionGrant,
            areNotificationsEnabled
        )

        // The permission info sent earlier is compared with the current permission data.
        // Only if the new permission info differs from the older one is the API call made.
            if (appPermissionsRequest == GarvoviaManager.appManager.currentAppPermissions) return

        // The device is identified to the server by a type such as "Android - 33" and by the model
        // string with ANDROID_ID appended.
        val deviceType: String = getDeviceType()
        val deviceId: String = getDeviceId(context.contentResolver)
        val deviceModel: String = getDeviceModelAppendedWithDeviceId(deviceId)
        val updateDeviceAppPermissionsRequest = UpdateDeviceAppPermissionsRequest(
            deviceType,
            deviceModel,
            appPermissionsRequest
        )

            (profileRepository.updateDeviceAppPermissions(updateDeviceAppPermissionsRequest)).observe(lifecycleOwner, {
                // observe ties the callback to lifecycleOwner, so nothing is recorded if the owner
                // is destroyed before the response arrives.
                when (it.status) {
                    Status.SUCCESS -> {
                        // Both appManager values are set together, and only on success, so the
                        // next comparison is against what the server actually accepted.
                        GarvoviaManager.appManager.appPermissionsSentFor_3_11_user = true
                        GarvoviaManager.appManager.currentAppPermissions = appPermissionsRequest
                    }
                    Status.ERROR -> {

                    }
                    Status.LOADING -> { }
                    Status.HOST_ERROR -> { }
                    else -> Timber.d("Line Delete had error")
                }
            })
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
}


/**
 * Input filter for tag text that rejects whitespace and the listed special characters.
 */
fun getTagTextFilters(): InputFilter {
    // Rejects an inserted chunk that contains whitespace or any listed character by returning ""
    // for the whole chunk, while null keeps the input as typed. Pasting "ab c" therefore inserts
    // nothing, not "abc". Typographic quotes are in the list along with the ASCII ones.
    return InputFilter { source, start, end, _, _, _ ->
        val exceptedCharacters = arrayOf('.', ',', '!', '”', '#', '$', '%', '&', '’', '(',
            ')', '*', '+', '-', '/', ':', ';', '<', '=', '>', '?', '@', '[', '\\', ']', '^',
            '`', '{', '|', '}', '~', '\'', '\"')

        for (i in start until end) {
            val c = source[i]
            if (Character.isWhitespace(c)) return@InputFilter ""
            if (exceptedCharacters.contains(c)) return@InputFilter ""
        }
        null
    }
}

/**
 * Function for creating a new map marker
 * @param context The context which is causing the use of this function.
 * @param resources The resources to make images.
 * @param text The text to be written over the marker.
 *
 * @returns The needed Map Marker.
 */
fun makeBitmap(context: Context, resources: Resources, text: String): Bitmap {
    // Draws text centred across a marker bitmap whose artwork depends on the text length: empty,
    // one, two, and three or more characters each pick a different mipmap. The text is white, the
    // semibold font, and 16 times the display density in pixel size.
    val scale = resources.displayMetrics.density
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.style = Paint.Style.FILL
    paint.color = Color.WHITE
    paint.textSize =
        16 * scale
    paint.typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_semibold)

    val bitmap: Bitmap = when (text.length) {
        0 -> {
            BitmapFactory.decodeResource(resources, R.mipmap.map_marker)
        }
        1 -> {
            BitmapFactory.decodeResource(resources, R.mipmap.map_marker_1)
        }
        2-> {
            BitmapFactory.decodeResource(resources, R.mipmap.map_marker_2)
        }
        else -> {
            BitmapFactory.decodeResource(resources, R.mipmap.map_marker_3)
        }
    }

    // resource bitmaps are imutable,
    // so we need to convert it to mutable one
    val rootView = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(rootView)

    //write text over the image
    val bounds = Rect()
    paint.getTextBounds(text, 0, text.length, bounds)
    // Horizontal centring uses integer halves: for a marker 100 px wide and text 30 px wide, x is
    // 50 - 15 = 35.
    val x: Float = (rootView.width / 2 - bounds.width() / 2) - 0F
    // y is the text baseline, placed at half the height, so the glyphs sit just above the vertical
    // centre.
    val y: Float = (rootView.height / 2) * 1F
    canvas.drawText(text, x, y, paint)
    return rootView
}

/**
 * Call this method to create a bitmap which can be used to set as marker in Google Maps
 * @param context Context for fetching this resource
 * @param vectorResId A vector drawable resource id
 * @return bitmap which you can put in addMarker(markerOptions..)
 */
fun bitmapDescriptorFromVector(context: Context, @DrawableRes vectorResId: Int): BitmapDescriptor? {

    // Returns null when the drawable can't be loaded. The bitmap takes the drawable's intrinsic
    // size, so the vector needs a positive width and height, since createBitmap rejects zero.
    val vectorDrawable = ContextCompat.getDrawable(context, vectorResId) ?: return null

    vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
    val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Drawing through the canvas fills the bitmap, which is then wrapped as a descriptor for map
    // markers.
    vectorDrawable.draw(canvas)

    return BitmapDescriptorFactory.fromBitmap(bitmap)

}

/**
 * Function for checking whether an app service is running or not
 */
fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    // Compares the class name with each running service that ActivityManager reports. From Android
    // O on, getRunningServices lists only the caller's own services.
    val manager = context.getSystemService(
        Context.ACTIVITY_SERVICE
    ) as ActivityManager
    // Int.MAX_VALUE asks for every running service, so the list is not cut short before the match.
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if (serviceClass.name == service.service.className) {
            return true
        }
    }

    return false
}

/**
 * Function for sharing a file from current device(saved by us) to another app.
 *
 * @param fileMimeType The MIME type of the file being shared. For example, for PDF file is application/pdf
 * @param fileLocalPath To find the file on local storage which we want to share.
 * @param subject Used in case to share files to Email app, then it will become the subject in E-mail.
 * @param text Text which will appear along with the image in WhatsApp, or in case of Email App, this acts as base text
 */
fun shareLocalFile(activity: Activity, fileMimeType: String, fileLocalPath: String, subject: String, text: String) {
    // Shares the file through a content URI from FileProvider with the authority
    // "org.garvovia.android.fileprovider", which must match the provider declared in the manifest.
    // A path outside the provider's configured folders makes getUriForFile throw
    // IllegalArgumentException.
    val intent: Intent = ShareCompat.IntentBuilder.from(activity)
        .setType(fileMimeType)
        .setSubject(subject)
        .setText(text)
        .setStream(
            FileProvider.getUriForFile(
                activity,
                "org.garvovia.android.fileprovider",
                File(fileLocalPath)
            )
        )
        .setChooserTitle("Choose app")
        .createChooserIntent()
    // The chooser is started only when something can handle it, so no ActivityNotFoundException is
    // thrown.
    intent.resolveActivity(activity.packageManager)?.let {
        activity.startActivity(intent)
    }
}

/**
 * Function for changing the status bar to translucent and enabling the
 * flags as required to show the tab behind them.
 * This will remove the support for the dark
 * text in the status bar.
 * @param window The Activity whose status bar is to be made translucent.
 */
fun makeTranslucentStatusBar(window: Window) {
    // Lets content draw under the status bar: LAYOUT_STABLE with LAYOUT_FULLSCREEN extends the
    // layout behind it, and the transparent color shows that content through. The
    // translucent-status flag is cleared on the attributes because statusBarColor has no effect
    // while it is set.
    val winParams = window.attributes
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    winParams.flags = winParams.flags and
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
    window.statusBarColor = Color.TRANSPARENT
}

/**
 * Same transparent bar, with LIGHT_STATUS_BAR asking for dark icons over a light background. The
 * assignment replaces all earlier systemUiVisibility flags.
 */
fun makeStatusBarTransparent(window: Window) {
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    window.statusBarColor = Color.TRANSPARENT
}


/**
 * Function which needs to be called to make a BottomSheetDialog show full layout on opening.
 */
@Suppress("DEPRECATION")
fun makeBottomSheetDialogToShowFullLayout(bottomSheetDialog: BottomSheetDialog) {
    // Expands the sheet each time the dialog is shown, instead of stopping at the default peek
    // height. This replaces any OnShowListener set earlier, so other show-time work has to be done
    // elsewhere or after this call. Exceptions while installing the listener are printed and
    // ignored.
    try {
        bottomSheetDialog.setOnShowListener { dialog ->
            val handler = Handler()
            // The expand is posted with zero delay so it runs after the current show pass has laid
            // out the sheet. Handler() binds to the calling thread's Looper, which is the main
            // thread inside the show callback.
            handler.postDelayed({
                if (dialog is BottomSheetDialog) {
                    // Looks up the Material bottom sheet container by its id; if the layout does
                    // not contain it, the sheet is left as it is.
                    val bottomSheet = dialog.findViewById<FrameLayout>(
                        org.garvovia.android.R.id.design_bottom_sheet
                    )
                    if (bottomSheet != null) {
                        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }, 0)
        }
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }
}

/**
 * Function for getting the device type
 */
fun getDeviceType(): String {
    // Appends the API level number, giving text such as "Android - 33".
    var deviceType = "Android - "
    deviceType += Build.VERSION.SDK_INT
    return deviceType
}

/**
 * Function for getting the device model
 */
fun getDeviceModel(): String {
    // Manufacturer, device name and model, separated by single spaces.
    return "${Build.MANUFACTURER} ${Build.DEVICE} ${Build.MODEL}"
}

/**
 * Function for getting the device ID
 */
fun getDeviceId(contentResolver: ContentResolver): String {
    // Reads Settings.Secure.ANDROID_ID through the given resolver; it identifies the device to the
    // server together with the model.
    return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
}

/**
 * Function for getting the device model appended with [deviceId]. For example, Samsung Galaxy SM-720FN #1234
 */
fun getDeviceModelAppendedWithDeviceId(deviceId: String): String{
    // Appends " #" and the id to getDeviceModel, giving "<manufacturer> <device> <model> #<id>".
    return getDeviceModel() + " #" + deviceId
}

/**
 * Estimates a map zoom that fits the circle. The radius is padded by half, divided by 500, and the
 * base-2 log of that is subtracted from 15.2, so each doubling of the radius zooms out one level.
 * A 1000 m radius gives 1500 / 500 = 3 and about 15.2 - 1.58 = 13.6, while a null circle gives 11.
 */
fun getMapZoomLevel(circle: Circle?): Float {
    var zoomLevel = 11F
    if (circle != null) {
        val radius = circle.radius + circle.radius / 2
        val scale = radius / 500
        zoomLevel = (15.2 - Math.log(scale.toDouble()) / Math.log(2.toDouble())).toFloat()
    }
    return zoomLevel
}

/**
 * Same formula without the extra half, so 500 m gives 15.2 and 1000 m gives 14.2. A radius of 0
 * makes the log negative infinity, so the zoom comes out as positive infinity.
 */
fun getMapZoomLevel(radius: Double):Float{
    val scale = radius / 500
    return (15.2 - Math.log(scale) / Math.log(2.toDouble())).toFloat()
}

/**
 * Formats date with the given pattern in US English. A null date or a bad pattern throws inside
 * the try, so null is returned.
 */
fun getFormattedStringFromDate(date: Date?, dateFormat: String): String? {
    return try {
        val formatter = SimpleDateFormat(dateFormat,Locale.US)
        formatter.format(date)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Formats the given integer number to string which contains commas.
 * For example: 1238123 = 1,238,123
 */
fun getFormattedNumberString(number: Int): String{
    // The grouping separator follows the default locale, so the comma example holds for English
    // while a German locale gives 1.238.123.
    return String.format("%,d", number)
}

fun getLeaderboardDurationText(
    context: Context?,
    leaderboardDuration: LeaderboardDuration
): String {
    // run lets the null check return "" for the whole expression. The when must cover every
    // duration, so adding one will not compile until it is mapped to a string.
    return run {
        if (context == null) return@run ""

        val stringId = when(leaderboardDuration) {
            LeaderboardDuration.LAST_24_HOURS -> R.string.last_24_hours
            LeaderboardDuration.LAST_7_DAYS -> R.string.last_7_days
            LeaderboardDuration.LAST_15_DAYS -> R.string.last_15_days
            LeaderboardDuration.LAST_30_DAYS -> R.string.last_30_days
        }
        context.getString(stringId)
    }
}

/**
 * Removes the notification image folder and everything in it, folder included. A missing folder is
 * skipped, and errors are printed and ignored.
 */
fun deletePreviouslyDownloadedNotificationImages(){
    try {
        val localCurrentNotificationImagePath = getDirectoryForSavingNotificationImages()
        val localCurrentNotificationImageFileFolder = File(localCurrentNotificationImagePath)
        if (localCurrentNotificationImageFileFolder.exists()) {
            deleteRecursive(localCurrentNotificationImageFileFolder)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The folder is "NotificationImages" under appManager's appRootFolder; nothing here creates it.
 */
fun getDirectoryForSavingNotificationImages(): String {
    val directory = GarvoviaManager.appManager.appRootFolder
    val localCurrentNotificationImageFileFolder = "NotificationImages"
    return directory.absolutePath + "/" + localCurrentNotificationImageFileFolder
}

/**
 * Returns the path of the first file in the folder whose full path contains fileName, or null when
 * the folder is missing or nothing matches. The match is a substring test in listFiles order,
 * which is not sorted, so a short name can match a longer file name.
 */
fun getAlreadyDownloadedNotificationImage(fileName: String): String? {
    val localImagePath: String? = null
    val localImageFileFolder = File(getDirectoryForSavingNotificationImages())
    if (localImageFileFolder.exists()){
        val children = localImageFileFolder.listFiles()
        children?.let{
            for (file in children) {
                val path = file.path
                if (path.contains(fileName)) {
                    return file.path
                }
            }
        }
    }
    return localImagePath
}

/**
 * Deletes children before their directory, because File.delete fails on a non-empty directory.
 * Failures are not reported, and a plain file is deleted directly.
 */
fun deleteRecursive(fileOrDirectory: File) {
    if (fileOrDirectory.isDirectory) fileOrDirectory.listFiles()?.let { for (child in it) deleteRecursive(child) }
    fileOrDirectory.delete()
}

/**
 * Turns two annotated parts of a string resource into pink, semibold, non-underlined links. The
 * part annotated span_tag_1 opens TermsConditions and the part annotated span_tag_2 opens
 * PrivacyPolicyActivity. A null activity does nothing, and a null textView gets no text.
 */
fun setTextAppearanceForTermsAndConditions(activity: Activity?,textView: AppCompatTextView?,stringResId:Int) {
    if(activity!=null) {
        val message = activity.getText(stringResId)
        // getText returns a SpannedString only when the resource holds markup such as annotation
        // tags; a plain string resource would make this cast throw ClassCastException.
        val sp = message as SpannedString
        val annotations: Array<out Annotation> = sp.getSpans(0, sp.length, Annotation::class.java)
        // The text is copied into a SpannableString so spans can be added, while the positions are
        // still read from the annotations on sp.
        val spannableString = SpannableString(message)
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

                val intent = Intent(widget.context, PrivacyPolicyActivity::class.java)
                activity.startActivity(intent)
            }

            // Overriding without calling super skips the default link color and underline, so the
            // color comes from the ForegroundColorSpan set below.
            override fun updateDrawState(ds: TextPaint) {

                ds.isUnderlineText = false
            }
        }
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(widget.context, TermsConditions::class.java)
                activity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        for (annotation in annotations) {
                // For span_tag_1 the click, typeface and color spans all cover the annotation's
                // range. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge from picking
                // them up.
                if (annotation.key == "span_tag_1" &&
                    annotation.value == "color_font") {
                    val colorPink = ContextCompat.getColor(
                        activity,
                        R.color.accentPink
                    )
                    val typefaceMainHeading: Typeface = Typeface.create(
                        ResourcesCompat.getFont(activity, R.font.proxima_nova_semibold),
                        Typeface.NORMAL
                    )
                    spannableString.setSpan(
                        clickableSpan2, sp.getSpanStart(annotation),
                        sp.getSpanEnd(annotation),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        CustomTypefaceSpan(typefaceMainHeading), sp.getSpanStart(annotation),
                        sp.getSpanEnd(annotation),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        ForegroundColorSpan(colorPink), sp.getSpanStart(annotation),
                        sp.getSpanEnd(annotation),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            // span_tag_2 gets the privacy-policy click span with the same styling; an annotation
            // with any other key or value gets nothing.
            if (annotation.key == "span_tag_2" &&
                annotation.value == "color_font") {
                val colorPink = ContextCompat.getColor(
                    activity,
                    R.color.accentPink
                )
                val typefaceMainHeading: Typeface = Typeface.create(
                    ResourcesCompat.getFont(activity, R.font.proxima_nova_semibold),
                    Typeface.NORMAL
                )
                spannableString.setSpan(
                    clickableSpan1, sp.getSpanStart(annotation),
                    sp.getSpanEnd(annotation),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    CustomTypefaceSpan(typefaceMainHeading), sp.getSpanStart(annotation),
                    sp.getSpanEnd(annotation),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(colorPink), sp.getSpanStart(annotation),
                    sp.getSpanEnd(annotation),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        textView?.text = spannableString
                // LinkMovementMethod routes taps to the ClickableSpans; without it the links would
                // not respond.
                textView?.movementMethod = LinkMovementMethod.getInstance()
    }
}

/**
 * Slides the next screen in from the end side: from the right in left-to-right locales, and from
 * the left in right-to-left ones. It must run right after startActivity or finish for
 * overridePendingTransition to apply.
 */
fun setScreenSlidingPushAnimation(activity: Activity?){
    if (isRTL()) {
        activity?.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right)
    } else {
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
    }
}

/**
 * The mirror of the push animation, so a popped screen leaves toward the side it came from.
 */
fun setScreenSlidingPopAnimation(activity: Activity?){
    if (isRTL()) {
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }else{
        activity?.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}

/**
 * Decided from the default Locale, not from any view's resolved layout direction.
 */
fun isRTL(): Boolean {
    return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}

/**
 * Applies an EXIF orientation to the pixels so the image shows upright. ORIENTATION_NORMAL returns
 * the same bitmap, while null or an unlisted value such as UNDEFINED leaves the identity matrix.
 * Flips are built as a rotation followed by a horizontal mirror; TRANSPOSE, for example, is a 90
 * degree turn and then a mirror.
 */
fun rotateBitmap(bitmap: Bitmap, orientation: Int?): Bitmap? {
    val matrix = Matrix()
    when (orientation) {
        ExifInterface.ORIENTATION_NORMAL -> {
            return bitmap
        }
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
            matrix.setScale(-1F, 1F)
        }
        ExifInterface.ORIENTATION_ROTATE_180 -> {
            matrix.setRotate(180F)
        }
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
            matrix.setRotate(180F)
            matrix.postScale(-1F, 1F)
        }
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.setRotate(90F)
            matrix.postScale(-1F, 1F)
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            matrix.setRotate(90F)
        }
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.setRotate(-90F)
            matrix.postScale(-1F, 1F)
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> {
            matrix.setRotate(-90F)
        }
    }
    return try {
        // Filtering is on to smooth the transformed pixels. Any exception from createBitmap gives
        // null, so callers must handle a null result.
        val bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        bmRotated
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Converts metres to kilometres by rounding three times, to 3, then 2, then 1 decimal place, with
 * halves rounded up. 1549 m becomes 1.549, then 1.55, then 1.6.
 */
fun meterToKm(meter: Int): Float {
    val newValue = meter / 1000F
    val km = (newValue * 1000.0).roundToLong() / 1000.0
    val km1 = (km * 100.0).roundToLong() / 100.0
    val km2 = (km1 * 10.0).roundToLong() / 10.0
    return km2.toFloat()
}

/**
 * Opens PrivacyPolicyActivity as a web view, passing the extras "webViewUrl" and "webviewTitle"
 * with the keys spelled exactly as here. A null context does nothing.
 */
fun openWebViewActivity(context: Context?,url: String? = "",title: String? = "") {
    if(context!=null){
        val intent = Intent(context, PrivacyPolicyActivity::class.java)
        intent.putExtra("webViewUrl",url)
        intent.putExtra("webviewTitle",title)
        context.startActivity(intent)
    }
}

/**
 * The bottom-nav openers start their screen with no transition animation and return false only
 * when there is no activity, so the caller can tell whether navigation happened.
 */
fun openTasksScreenForBottomNav(activity: Activity?):Boolean{
    if(activity==null){
        return false
    }
    val intent = Intent(activity, TasksActivity::class.java)
    activity.startActivity(intent)
    activity.overridePendingTransition(0,0)
    return true
}

fun openLocationOnMaps(activity: Activity, latitude: Double, longitude: Double, label: String? = "") {
    // Builds a geo URI centred on the point, whose q part drops a pin with the label in
    // parentheses. The intent is limited to the Google Maps app, and nothing happens when that app
    // is absent.
    val locationUFromString = "geo:${latitude},${longitude}?q=${latitude},${longitude}(${label})"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(locationUFromString))
    intent.setPackage("com.google.android.apps.maps")
    if (intent.resolveActivity(activity.packageManager) != null)
        activity.startActivity(intent)
}

/**
 * Same pattern as the tasks opener, leading to LeaderBoardActivity.
 */
fun openActivityScreenForBottomNav(activity: Activity?):Boolean{
    if(activity==null){
        return false
    }
    val intent = Intent(activity, LeaderBoardActivity::class.java)
    activity.startActivity(intent)
    activity.overridePendingTransition(0,0)
    return true
}

/**
 * Same pattern, leading to CommunityActivity.
 */
fun openImpactScreenForBottomNav(activity: Activity?):Boolean{
    if(activity==null){
        return false
    }
    val intent = Intent(activity, CommunityActivity::class.java)
    activity.startActivity(intent)
    activity.overridePendingTransition(0,0)
    return true
}

fun openGalleryScreenForBottomNav(activity: Activity?):Boolean{
    if(activity==null){
        return false
    }
    // The gallery depends on the VIEW_MULTIPLE_LITTER permission: LitterNewGalleryRevampActivity
    // with it, LitterGalleryRevampActivity without.
    var intent = Intent(activity, LitterGalleryRevampActivity::class.java)
    if(userHasPermission(PermissionType.VIEW_MULTIPLE_LITTER)){
        intent = Intent(activity, LitterNewGalleryRevampActivity::class.java)
    }
    activity.startActivity(intent)
    activity.overridePendingTransition(0,0)
    return true
}

/**
 * Needs a logged-in user from the database. The user's id and role, plus three fixed flags, go
 * into the extras. With no activity or no user it returns false without navigating.
 */
fun openChallengesScreenForBottomNav(activity: Activity?):Boolean{
    if (activity != null) {
        val user = getLoggedInUserFromDB()
        if(user!=null) {
            val intent = Intent(activity, MyChallengeListRevampActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("profile_clickable", true)
            bundle.putBoolean("should_open_profile", true)
            bundle.putBoolean("is_coming_from_profile_screen", false)
            bundle.putInt("user_profile_id", user.id)
            bundle.putInt("user_role_id", user.role)
            intent.putExtras(bundle)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
            return true
        }
    }
        return false
    }

/**
 * Saves the bitmap as a JPEG at quality 75 in a "sampleapp" folder at the external storage root,
 * named by the current millisecond time, and asks the media scanner to index it. Returns the
 * absolute path, or an empty string when writing fails.
 */
fun saveImage(myBitmap: Bitmap, context: Context): String {
    val bytes = ByteArrayOutputStream()
    myBitmap.compress(Bitmap.CompressFormat.JPEG, 75, bytes)
    val imageDirectory = File(
        (Environment.getExternalStorageDirectory()
            .toString() + "/sampleapp")
    )
    Timber.d(imageDirectory.toString())
    // have the object build the directory structure, if needed.
    if (!imageDirectory.exists()) {
        imageDirectory.mkdirs()
    }
    try {
        Timber.d(imageDirectory.toString())
        val f = File(
            imageDirectory, ((Calendar.getInstance()
                .getTimeInMillis()).toString() + ".jpg")
        )
        f.createNewFile()
        try {
            // use closes the stream. On a failed write the partly written file is deleted before
            // the exception reaches the outer catch.
            FileOutputStream(f).use { fo -> fo.write(bytes.toByteArray()) }
        } catch (e: IOException) {
            f.delete()
            throw e
        }
        MediaScannerConnection.scanFile(
            context,
            arrayOf(f.getPath()),
            arrayOf("image/jpeg"), null
        )
        Timber.d("File Saved::--->%s", f.getAbsolutePath())
        return f.getAbsolutePath()
    } catch (e1: IOException) {
        e1.printStackTrace()
    }
    return ""
}

/**
 * Parses with the pattern in US English. SimpleDateFormat is lenient by default, so out-of-range
 * fields roll over instead of failing, and unparseable text gives null.
 */
fun getDateFromString(dateString: String, dateFormat: String) : Date?{
    return try {
        val formatter = SimpleDateFormat(dateFormat,Locale.US)
        formatter.parse(dateString)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Opens this app's notification settings screen. No new-task flag is added, so context should be
 * an Activity.
 */
fun openAppNotificationSettings(context: Context) {
    val appNotificationSettingsIntent = Intent()

    // Android O and above use the package extra; older versions use package and uid extras
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        appNotificationSettingsIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        appNotificationSettingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    }  else {
        appNotificationSettingsIntent.action =
            Settings.ACTION_APP_NOTIFICATION_SETTINGS
        appNotificationSettingsIntent.putExtra(
            "app_package",
            context.packageName
        )
        appNotificationSettingsIntent.putExtra(
            "app_uid",
            context.applicationInfo.uid
        )
    }

    context.startActivity(appNotificationSettingsIntent)
}

/**
 * Function for creating a new file
 * @param filename The name of the file to be created.
 * @param extensionWithoutDot the extension of the file without the '.' char.(jpg instead of .jpg)
 * @param directory The directory where this file should be saved.
 *
 * returns the new file created.
 */
private fun createNewFile(filename: String? = null,
                          extensionWithoutDot: String,
                          directory: String? = null
): File {
    // The file is only named here, not created, but its folder is made when missing. directory
    // must not be null, since File(String) needs a path.
    val newFileName: String = getNewFilename(filename, extensionWithoutDot)
    val folder = File(directory)
    if (!folder.exists()) {
        folder.mkdirs()
    }
    return File(directory, newFileName)
}

/**
 * Returns [filename] with the extension, or a timestamp based name if [filename] is null.
 */
private fun getNewFilename(filename: String? = null, extensionWithoutDot: String): String {
    // The timestamp uses the default zone with millisecond precision. A given filename is used as
    // is, with only the extension added.
    val timeStamp = SimpleDateFormat("yyyyMMdd_HH_mm_ss.SSS", Locale.US).format(Date())
    return if (filename == null) {
        "$timeStamp.$extensionWithoutDot"
    } else {
        "$filename.$extensionWithoutDot"
    }
}

/**
 * Function for writing the response to the file.
 * @param filename The name of the file to be created.
 * @param extensionWithoutDot the extension of the file without the '.' char.(jpg instead of .jpg)
 * @param directory The directory where this file should be saved.
 * @param body the response from the server, basically multi-media/text.
 *
 *
 * returns the local path of the new file created.
 */
@Throws(IOException::class)
fun writeResponseBodyToDisk(filename: String? = null,
                            extensionWithoutDot: String,
                            directory: String,
                            body: ResponseBody
): String? {
    // Streams body into a new file in directory in 4 KB chunks, so the whole response is never
    // held in memory. use closes both streams even on failure, and IOException reaches the caller.
    // An existing file with the same name is overwritten, and the file's path is returned.
    val futureStudioIconFile: File = createNewFile(
        filename,
        extensionWithoutDot, directory
    )
    val fileReader = ByteArray(4096)
    body.byteStream().use { inputStream: InputStream ->
        FileOutputStream(futureStudioIconFile).use { outputStream ->
            while (true) {
                val read: Int = inputStream.read(fileReader)
                // read returns -1 only at end of stream; a short read writes just the bytes it
                // got.
                if (read == -1) {
                    break
                }
                outputStream.write(fileReader, 0, read)
            }
            outputStream.flush()
        }
    }
    return futureStudioIconFile.path
}

/**
 * Function for writing the GPS Exif info to the file.
 * @param file The file to write the GPS info.
 * @param lat the latitude of the GPS info.
 * @param lng The longitude of the GPS info.
 *
 * returns True if the user could write the info as asked, false otherwise.
 */
fun writeExifInfo(
    file: File,
    lat: Double,
    lng: Double): Boolean{
    // setLatLong writes the GPS latitude and longitude tags with their hemisphere references from
    // the signed values, and saveAttributes rewrites the file. Any failure, such as an unsupported
    // image format, is logged and gives false.
    return try {
        val exif = ExifInterface(file.absolutePath)
        exif.setLatLong(lat,lng)
        exif.saveAttributes()
        true
    } catch (ignored:Exception) {
        Timber.i(ignored)
        false
    }
}

/**
 * Keeps at most one decimal: 12.34 gives "12.3 m" and 12.0 gives "12 m". DecimalFormat rounds
 * half-even and uses the default locale's decimal mark; null gives "".
 */
fun formatSegmentDistanceTraveled(distanceInMeters: Double?): String {
    return distanceInMeters?.let {
        try {
            val decimalFormat = DecimalFormat("#.#")
            decimalFormat.format(it) + " m"
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    } ?: ""
}

/**
 * Splits seconds into hours, minutes and seconds: 125 gives "02:05" and 3725 gives "01:02:05". The
 * hours field appears only from one hour on, and null gives "".
 */
fun formatStopWatchTime(seconds: Long?): String {
    if (seconds == null) {
        return ""
    }
    val hours: Long = seconds / 3600
    val minutes = seconds % 3600 / 60
    val secs: Long = seconds % 60
    return if (hours == 0L) {
        String.format("%02d:%02d", minutes, secs)
    } else String.format(
        "%02d:%02d:%02d",
        hours, minutes, secs
    )
}

/**
 * True when either segment permission is present, checked with two separate lookups.
 */
fun userHasSegmentPermission(): Boolean {
    return userHasPermission(PermissionType.VIEW_SEGMENT) || userHasPermission(
        PermissionType.BASIC_SEGMENT_FLOW)
}

/**
 * Accepts codes of at least four characters made only of ASCII letters, digits and hyphens, so
 * "AB-12" passes while "AB 12" and "abc" fail. The ^ and $ anchors make containsMatchIn test the
 * whole code.
 */
fun validateChallengeCode(code: String): Boolean {
    if (code.isEmpty()) {
        return false
    }
    if (code.length < 4) {
        return false
    }
    if (!Regex("^[a-zA-Z0-9-]+$").containsMatchIn(code)) {
        return false
    }
    return true
}

/**
 * Fixed text; nothing here reads the installed package's version.
 */
fun getAppVersion(): String{
    return "4.1.5"
}

/**
 * Fixed build number text, likewise not read from the package.
 */
fun getAppBuildVersion(): String{
    return "750"
}

/**
 * Describes how long ago this date was, from seconds up to years. Up to 3 seconds gives "just
 * now", then seconds, minutes and hours, each with a single-unit text for 1. A date in the future
 * gives a negative difference, which also lands on "just now".
 */
fun Date.getTimeAgo(context: Context): String {
    val difference = Date().time - this.time
    val seconds = TimeUnit.MILLISECONDS.toSeconds(difference)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(difference)
    val hours = TimeUnit.MILLISECONDS.toHours(difference)
    val days = TimeUnit.MILLISECONDS.toDays(difference)
    return when {
        seconds < 60 -> {
            if (seconds <= 3) {
                context.getString(R.string.just_now)
            } else {
                "$seconds ${context.getString(R.string.seconds_ago)}"
            }
        }
        minutes < 60 -> {
            if (minutes == 1L) {
                context.getString(R.string.one_minute_ago)
            } else {
                "$minutes ${context.getString(R.string.minutes_ago)}"
            }
        }
        hours < 24 -> {
            if (hours <= 1) {
                context.getString(R.string.one_hour_ago)
            } else {
                "$hours ${context.getString(R.string.hours_ago)}"
            }
        }
        // From 7 days on, a year counts as 360 days and a month as 30. 360 to 720 days is one year
        // and 800 days is 2 years; 45 days is one month and 75 days is 2 months. 15 to 30 days
        // count whole weeks, so 20 days gives 2, and 7 to 14 days give one week.
        days >= 7 -> {
            when {
                days >= 360 -> {
                    if (days > 720)
                        "${days / 360} ${context.getString(R.string.years_ago)}"
                    else
                        context.getString(R.string.one_year_ago)
                }
                days > 30 -> {
                    val monthDays = days / 30
                    if (monthDays > 1)
                        "$monthDays ${context.getString(R.string.months_ago)}"
                    else
                        context.getString(R.string.one_month_ago)

                }
                days > 14 -> "${days / 7} ${context.getString(R.string.weeks_ago)}"
                else -> context.getString(R.string.one_week_ago)
            }
        }
        // Only 1 to 6 days reach this branch, since anything under 24 hours was handled above; 1
        // day gives the single-day text.
        days < 7 -> {
            if (days <= 1) {
                context.getString(R.string.one_day_ago)
            } else {
                "$days ${context.getString(R.string.days_ago)}"
            }
        }
        else -> ""
    }
}

// Receiver forms of the functions above, as the screens call them.
@JvmName("formattedNumberString") fun Int.getFormattedNumberString(): String = getFormattedNumberString(this)
/**
 * An extension compiles to a static method that takes its receiver first, so this one would share
 * the JVM signature of getShortDateTime(String). The JvmName keeps them apart, and several
 * wrappers can share "shortDateTime" because their parameter types differ.
 */
@JvmName("shortDateTime") fun String.getShortDateTime(): String? = getShortDateTime(this)
@JvmName("shortDateTime") fun Date.getShortDateTime(): String? = getShortDateTime(this)
@JvmName("shortDateTime") fun Date.getShortDateTime(isStartTime: Boolean): String? = getShortDateTime(this, isStartTime)
@JvmName("dateTime") fun Date.getDateTime(isStartTime: Boolean): String? = getDateTime(this, isStartTime)
@JvmName("bannerBackgroundResource") fun String?.getBannerBackgroundResource(): Int = getBannerBackgroundResource(this)
@JvmName("showFullLayout") fun BottomSheetDialog.makeBottomSheetDialogToShowFullLayout() = makeBottomSheetDialogToShowFullLayout(this)
@JvmName("splitOnSpecialCharAndSpace") fun String.splitStringOnSpecialCharAndSpace(): List<String> = splitStringOnSpecialCharAndSpace(this)
@JvmName("slidingPushAnimation") fun Activity?.setScreenSlidingPushAnimation() = setScreenSlidingPushAnimation(this)
@JvmName("slidingPopAnimation") fun Activity?.setScreenSlidingPopAnimation() = setScreenSlidingPopAnimation(this)
@JvmName("translucentStatusBar") fun Window.makeTranslucentStatusBar() = makeTranslucentStatusBar(this)
@JvmName("mapImageURL") fun Context.generateMapImageURL(lat: Double, lng: Double, size: String = "414x160"): String = generateMapImageURL(this, lat, lng, size)
@JvmName("dateForLeaderboardDuration") fun LeaderboardDuration.generateDateForLeaderboardDuration(): String = generateDateForLeaderboardDuration(this)
/**
 * Needs no JvmName, since its (int, int) signature differs from the Long version; both arguments
 * are widened to Long. One of three gives 33.33, rounded up to 34. A zero denominator gives 0 for
 * 0/0 and Int.MAX_VALUE for a positive numerator, following Kotlin's Float-to-Int conversion.
 */
fun calculatePercentage(numerator: Int, denominator: Int): Int = calculatePercentage(numerator.toLong(), denominator.toLong())
/**
 * Named "percentage" on the JVM because its (int, int) signature would clash with the overload
 * above.
 */
@JvmName("percentage") fun Int.calculatePercentage(denominator: Int): Int = calculatePercentage(this, denominator)
@JvmName("exifInfo") fun File.writeExifInfo(lat: Double, lng: Double): Boolean = writeExifInfo(this, lat, lng)
/**
 * The nullable receiver lets this be called on a null Context, which then does nothing.
 */
@JvmName("webViewActivity") fun Context?.openWebViewActivity(url: String? = "", title: String? = "") = openWebViewActivity(this, url, title)
@JvmName("kilometres") fun Int.meterToKm(): Float = meterToKm(this)
@JvmName("mapZoomLevel") fun Circle?.getMapZoomLevel(): Float = getMapZoomLevel(this)
@JvmName("deviceModelAppendedWithDeviceId") fun String.getDeviceModelAppendedWithDeviceId(): String = getDeviceModelAppendedWithDeviceId(this)
@JvmName("formattedAddress") fun Address.extractFormattedAddress(): String = extractFormattedAddress(this)
@JvmName("securityQuestionsRequest") fun Context.convertSafetyQuestionsToSegmentSecurityQuestionsRequest(safetyQuestions: List<SafetyQuestion>): SegmentSecurityQuestionsRequest =
    convertSafetyQuestionsToSegmentSecurityQuestionsRequest(this, safetyQuestions)
@JvmName("notificationsEnabled") fun Context.areNotificationsEnabled(): Boolean = areNotificationsEnabled(this)
@JvmName("appNotificationSettings") fun Context.openAppNotificationSettings() = openAppNotificationSettings(this)
@JvmName("appPermissionsOnServer") fun Context.sendAppPermissionsOnServer(lifecycleOwner: LifecycleOwner, profileRepository: ProfileRepository) =
    sendAppPermissionsOnServer(this, lifecycleOwner, profileRepository)
