/*
 * Gathers top-level helpers used across the app's screens: view, keyboard and EditText setup,
 * styled and animated text, map marker bitmaps, network-error mapping, pagination math, profile
 * navigation and session teardown. Many helpers take no context or state as parameters and instead
 * read GarvoviaApp.instance and GarvoviaManager.appManager, so they assume the application object
 * already exists. The logout and cache-integrity paths run in a fixed order: stop services, clear
 * preferences, wipe the database, then restart MainActivity as a fresh task. Profile navigation
 * works with an app-wide stack of viewed ids, and a single builder chooses between the partner and
 * user profile screens. The @JvmName receiver forms at the end only forward to the plain
 * functions, so both call styles exist without clashing JVM signatures.
 */
package org.garvovia.android.utils.extension

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.MailTo
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.text.Annotation
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.get
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.gson.stream.MalformedJsonException

import io.realm.Realm
import io.realm.RealmList

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.SocketTimeoutException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.ln
import kotlin.math.pow

import org.jetbrains.anko.windowManager
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.MainActivity
import org.garvovia.android.R
import org.garvovia.android.data.model.Contributors
import org.garvovia.android.data.model.LitterBounds
import org.garvovia.android.data.model.TopContributor
import org.garvovia.android.data.model.UserSettings
import org.garvovia.android.data.model.request.UserSettingsRequest
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.database.getNumberOfLitterStoredLocally
import org.garvovia.android.database.getTotalChallengeCount
import org.garvovia.android.database.stopOnGoingSegmentIfAnyInDB
import org.garvovia.android.database.clearWholeDataBase
import org.garvovia.android.database.clearDataBaseForInvalidUserData
import org.garvovia.android.database.model.RmPermission
import org.garvovia.android.database.model.RmRolePermissions
import org.garvovia.android.database.model.RmUserProfile
import org.garvovia.android.database.model.RmUserRole
import org.garvovia.android.services.fileupload.FileBatchUploadService
import org.garvovia.android.services.location.FetchUserLocationService
import org.garvovia.android.services.timer.TimerService
import org.garvovia.android.services.timer.TimerServiceAction
import org.garvovia.android.services.timer.getServiceState
import org.garvovia.android.services.timer.TimerServiceState
import org.garvovia.android.ui.home.profile.UserProfileActivity
import org.garvovia.android.ui.partner.PartnerProfileActivity
import org.garvovia.android.utils.CustomTypefaceSpan
import org.garvovia.android.utils.FileUtil
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.SingleMediaScanner
import org.garvovia.android.utils.getFormattedNumberString
import org.garvovia.android.utils.getDateFormatTime
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.constants.UserRole
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

import retrofit2.HttpException

import timber.log.Timber

/**
 * Runs action once, on the first global layout pass after registration, when the view has a
 * measured size.
 */
fun <T : View> T.afterMeasured(action: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before calling action, so later layouts do not repeat
            // it, and an action that triggers another layout cannot call itself again.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}

/**
 * Reduces TextWatcher to a single callback that gets the full text after each edit. A null
 * Editable reaches the callback as the text "null", since toString on a null receiver yields that.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        // Left empty, because only the after-change hook is forwarded.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })
}

/**
 * Animates the number shown in the view from its current digits to finalValue, reformatting every
 * frame with getFormattedNumberString.
 */
fun TextView.animateCounting(finalValue: Int, duration: Long) {
    try {
        // Every non-digit is stripped before parsing, so "1,250 items" becomes 1250 and "-5"
        // becomes 5. Text with no digits, or more digits than an Int can hold, throws here and
        // falls to the catch.
        val initialValue: Int = "[^\\d]".toRegex().replace(text ?: "", "").toInt()
        val animator = ValueAnimator.ofInt(initialValue, finalValue)
        animator.duration = duration
        // animatedValue is an Int boxed as Any, so it is round-tripped through a string to get the
        // Int back for formatting.
        animator.addUpdateListener { animation -> text = getFormattedNumberString(animation!!.animatedValue.toString().toInt()) }
        animator.start()
    } catch (ex: Exception) {
        // On any failure there is no animation, and the final value is shown at once.
        ex.printStackTrace()
        text = getFormattedNumberString(finalValue)
    }
}

/**
 * Loads a string resource whose annotation tags mark ranges. Each annotation whose key equals
 * annotationkey gets the bold font and the colour from colorResId over its range.
 */
fun TextView.applySpan(stringRes: Int, spanType: String = "bold_font", annotationkey: String = "span_tag", colorResId: Int = R.color.black) {
    try {
        // The cast needs the resource to carry styling. A plain string resource comes back as a
        // String, so the cast throws and the catch shows the unstyled text.
        val annotatedText: SpannedString = context.getText(stringRes) as SpannedString
        val annotations: Array<Annotation> = annotatedText.getSpans(0, annotatedText.length, Annotation::class.java)
        // The spans are copied into a mutable SpannableString. Start and end are still read from
        // annotatedText, and they match the copy's offsets.
        val spannable = SpannableString(annotatedText)
        for (annotation in annotations) {
            if (annotation.key == annotationkey) {
                val fColor = ContextCompat.getColor(context, colorResId)
                val font = ResourcesCompat.getFont(context, R.font.proxima_nova_bold)
                val typeface = Typeface.create(font, Typeface.NORMAL)
                val spanTypeface = CustomTypefaceSpan(typeface)
                // EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text inserted at either
                // edge of the range.
                spannable.setSpan(spanTypeface, annotatedText.getSpanStart(annotation), annotatedText.getSpanEnd(annotation), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(fColor), annotatedText.getSpanStart(annotation), annotatedText.getSpanEnd(annotation), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        text = spannable
    } catch (ex: Exception) {
        text = context.getText(stringRes)
        ex.printStackTrace()
    }
}

/**
 * Maps each TopContributor to a Contributors in order. A null name or picture becomes an empty
 * string, a null litter count becomes 0, and the last argument is always 0. The capacity of 10
 * only sizes the list at first.
 */
fun List<TopContributor>.asContributor(): MutableList<Contributors> {
    val returnObjects: MutableList<Contributors> = ArrayList(10)
    this.forEach {
        val obj = Contributors(
                it.id,
                it.fullName ?: "",
                it.profilePicture ?: "",
                it.litterCount?.toInt() ?: 0,
                0
        )
        returnObjects.add(obj)
    }
    return returnObjects
}

/**
 * Returns the next page, or -1 to stop paging. For example, total 40 and previous page 3 give 4,
 * while total 3 and previous page 3 give -1.
 */
private fun calculateNextPageNumberForChallenge(totalRecordsOnServer: Long, previousPageNumber: Int): Int {
    Timber.d("Current record fetched: $previousPageNumber")
    Timber.d("Total record From server: $totalRecordsOnServer")
    return if (totalRecordsOnServer > previousPageNumber) {
        previousPageNumber + 1
    } else {
        Timber.d("Pagination Disabled")
        -1
    }
}

/**
 * Unlike the challenge variant, the next request offset is the count already stored locally, not
 * an incremented page. For example, 120 on the server and 50 stored give 50, and 120 stored gives
 * -1.
 */
private fun calculateNextPageNumberForLitter(totalRecordsOnServer: Long, currentStoredRecord: Long): Long {
    Timber.d("Current record exist in DB: $currentStoredRecord")
    Timber.d("Total record From server: $totalRecordsOnServer")
    return if (totalRecordsOnServer > currentStoredRecord) {
        currentStoredRecord
    } else {
        Timber.d("Pagination Disabled")
        -1
    }
}

/**
 * Calls doneEditing for both the Next and Done keyboard actions. Returning false leaves the action
 * unconsumed, so the system still moves focus or closes the keyboard as usual.
 */
fun EditText.callbackOnActionDoneOrNext(doneEditing: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            doneEditing.invoke()
        }
        false
    }
}

/**
 * Draws litterText in white on a marker bitmap. Empty text uses the small marker, and text of any
 * other length uses the large one.
 */
private fun createMarkerForLitterUsingCanvas(context: Context, litterText: String): Bitmap {
    val scale = context.resources.displayMetrics.density
    // paint defines the text color, style, size and font
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.style = Paint.Style.FILL
    paint.color = Color.WHITE
    // The size is 16 scaled by screen density, so it becomes 32 px at density 2.
    paint.textSize = 16 * scale
    paint.typeface = ResourcesCompat.getFont(context, R.font.proxima_nova_semibold)

    val bitmapDrawable = when {
        litterText.isEmpty() -> BitmapFactory.decodeResource(context.resources, R.drawable.litter_map_marker_small)
        litterText.length == 1 -> BitmapFactory.decodeResource(context.resources, R.drawable.litter_map_marker_large)
        litterText.length == 2 -> BitmapFactory.decodeResource(context.resources, R.drawable.litter_map_marker_large)
        else -> BitmapFactory.decodeResource(context.resources, R.drawable.litter_map_marker_large)
    }

    // Bitmaps decoded from resources are immutable, so a mutable ARGB_8888 copy is needed before a
    // Canvas can draw on it.
    val bitmap = bitmapDrawable.copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(bitmap)

    //Calculate the positions
    val bounds = Rect()
    // Measures the text's width so it can be centred horizontally.
    paint.getTextBounds(litterText, 0, litterText.length, bounds)

    // The integer halves are taken before the float conversion. With a 60 px bitmap and 21 px of
    // text, x is 30 - 10 = 20.
    var x = (bitmap.width / 2 - bounds.width() / 2) - 0f
    // The vertical middle is used as the baseline, so the glyphs sit just above the centre line.
    val y = bitmap.height / 2 * 1f

    canvas.drawText(litterText, x, y, paint)
    return bitmap
}

/**
 * Renders the inflated marker layout off-screen into a bitmap. With isClicked, the large text and
 * image are shown, and otherwise the small pair is. Both texts get litterText either way.
 */
private fun createMarkerForLitterUsingLayoutApproach(context: Context, litterText: String, isClicked: Boolean = false): Bitmap {
    val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // The layout is inflated without a parent, so its layout params are set by hand before
    // measuring.
    val customMarkerView: View = inflater.inflate(R.layout.litter_marker_text_layout, null)
    val tvMarkerSmall: AppCompatTextView = customMarkerView.findViewById(R.id.tvMarkerSmall)
    val tvMarkerLarge: AppCompatTextView = customMarkerView.findViewById(R.id.tvMarkerLarge)
    val imgMarkerSmall = customMarkerView.findViewById(R.id.imgMarkerSmall) as AppCompatImageView
    val imgMarkerLarge = customMarkerView.findViewById(R.id.imgMarkerLarge) as AppCompatImageView
    val mDisplayMetrics = DisplayMetrics()
    context.windowManager.defaultDisplay.getMetrics(mDisplayMetrics)
    tvMarkerSmall.text = litterText
    tvMarkerLarge.text = litterText
    if (isClicked) {
        tvMarkerLarge.visibility = View.VISIBLE
        imgMarkerLarge.visibility = View.VISIBLE
    } else {
        imgMarkerSmall.visibility = View.VISIBLE
        tvMarkerSmall.visibility = View.VISIBLE
    }
    customMarkerView.layoutParams = ViewGroup.LayoutParams(40, ViewGroup.LayoutParams.WRAP_CONTENT)
    // measure and layout must run before draw, or the view keeps a zero size and the bitmap below
    // cannot be created.
    customMarkerView.measure(mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels)
    customMarkerView.layout(0, 0, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels)
    customMarkerView.buildDrawingCache()
    // The bitmap takes the measured size, not the screen-sized layout bounds, so it is only as
    // large as the marker content.
    val returnedBitmap = Bitmap.createBitmap(customMarkerView.measuredWidth, customMarkerView.measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(returnedBitmap)
    customMarkerView.draw(canvas)
    return returnedBitmap
}

/**
 * The shadow colour properties exist from API 28 on. Older devices keep their default shadow
 * colours.
 */
fun View.changeDropShadowColor() {
    if (Build.VERSION.SDK_INT >= 28) {
        outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.primaryDarkBlue)
        outlineSpotShadowColor = ContextCompat.getColor(context, R.color.primaryDarkBlue)
    }
}

/**
 * Restyles only the toolbar child TextView whose text equals the current title. If the title is
 * unset or no child matches, nothing changes.
 */
fun Toolbar.changeToolbarFont(textAppearanceStyleID: Int) {
    for (i in 0 until childCount) {
        val view = getChildAt(i)
        if (view is TextView && view.text == title) {
            TextViewCompat.setTextAppearance(view, textAppearanceStyleID)
            break
        }
    }
}

/**
 * Uses the application context. It returns false when there is no active network, and otherwise
 * returns whether that network is connected.
 */
fun checkNetworkStatus(): Boolean {
    val cm: ConnectivityManager = GarvoviaApp.instance.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnected
}

/**
 * EXIF timestamps use colons in the date part, so a dedicated pattern is needed. A parse failure
 * is logged and gives the current time instead of throwing.
 */
fun convertExifDateIntoDate(exifDate: String): Date {
    return try {
        SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(exifDate)
    } catch (ex: Exception) {
        Timber.d(ex)
        Date()
    }
}

/**
 * Writes the whole stream into this file, creating or overwriting it. use closes both streams even
 * when the copy throws.
 */
@Throws(FileNotFoundException::class)
fun File.copyInputStream(inputStream: InputStream) {
    inputStream.use {
        this.outputStream().use {
            inputStream.copyTo(it)
        }
    }
}

fun String.toFile(): File {
    return File(this)
}

/**
 * Returns the result of hideSoftInputFromWindow for this view's window token.
 */
fun View.dismissKeyboard(): Boolean {
    val imm: InputMethodManager = context.getInputMethodManager()
    return imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * displayText must contain a format placeholder, which receives the creation time as an upper-case
 * month name and year. If getDateFormatTime returns null, String.format inserts "null".
 */
fun displayContributionSinceText(displayText: String, createdAt: Long): String = displayText.format(getDateFormatTime(createdAt, "MMMM, yyyy")?.uppercase())

/**
 * Converts density-independent pixels to pixels and truncates. At density 2.5, 3 dp gives 7 px,
 * not 7.5.
 */
fun dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, GarvoviaApp.instance.resources.displayMetrics).toInt()
}

/**
 * Goes through whole pixels first, then divides by scaledDensity. With density 2 and font scale 1,
 * 10 dp gives 20 px and then 10.
 */
fun dpToSp(dp: Float): Int {
    return (dpToPx(dp) / GarvoviaApp.instance.resources.displayMetrics.scaledDensity).toInt()
}

/**
 * One enforcer object acts as both the item-touch listener and the scroll listener, so it sees
 * touches and scroll state together. Each call adds another enforcer.
 */
fun RecyclerView.enforceSingleScrollDirection() {
    val enforcer = SingleScrollDirectionEnforcer()
    this.addOnItemTouchListener(enforcer)
    this.addOnScrollListener(enforcer)
}

/**
 * UserSettingsRequest receives these four values by position, so their order here must follow its
 * constructor.
 */
fun fetchUserSettingsFromSharedPrefs(): UserSettingsRequest {
    val aiSuggestions = GarvoviaManager.appManager.isAIEnabled
    val shareImages = GarvoviaManager.appManager.useHighAccuracyLocation
    val highAccuracy = GarvoviaManager.appManager.wifiOnlyUpload
    val shareData = GarvoviaManager.appManager.openDataAccess
    return UserSettingsRequest(aiSuggestions, shareImages, highAccuracy, shareData)
}

fun forceUpdateMediaScanner(filePathForScan: String) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        SingleMediaScanner(GarvoviaApp.instance, File(filePathForScan))
    }
    GarvoviaApp.instance.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$filePathForScan")))
}

/**
 * Wraps the canvas-drawn bitmap so the map can use it as a marker icon.
 */
fun generateLitterMarkerImageWithText(context: Context, litterText: String): BitmapDescriptor {
    val bitmapText = createMarkerForLitterUsingCanvas(context, litterText)
    return BitmapDescriptorFactory.fromBitmap(bitmapText)
}

// Returns 1 for a cancelled request, -1 for every other error
fun getCustomErrorCodePerHttp(error: Throwable): Int {
    // Only an IOException whose message contains "Canceled", in any case, maps to 1.
    // SocketTimeoutException and MalformedJsonException are IOExceptions too, but the first branch
    // catches them and returns -1.
    Timber.d(error)
    return when (error) {
        is SocketTimeoutException, is MalformedJsonException, is HttpException -> -1
        is IOException -> {
            // A null message cannot hold the keyword, so it falls through to -1.
            if (error.message != null) {
                return when {
                    error.message!!.contains("Canceled", true) -> 1
                    else -> -1
                }
            }
            -1
        }
        else -> -1
    }
}

/**
 * Branch order matters: SocketTimeoutException and MalformedJsonException are both IOExceptions,
 * so they must be tested before the generic IOException branch.
 */
fun getCustomErrorMessageAsPerHttp(error: Throwable): String = when (error) {
    is SocketTimeoutException -> GarvoviaApp.instance.getString(R.string.requestTimeOutError)
    is MalformedJsonException -> GarvoviaApp.instance.getString(R.string.responseMalformedJson)
    is IOException -> GarvoviaApp.instance.getString(R.string.networkError)
    is HttpException -> {
        // Uses the HTTP status message of the response, or the unknown-error text when there is no
        // response.
        error.response()?.message() ?: GarvoviaApp.instance.getString(R.string.unknownError)
    }
    else -> GarvoviaApp.instance.getString(R.string.unknownError)
}

/**
 * Looks up the service by class from this context.
 */
fun Context.getInputMethodManager(): InputMethodManager = getSystemService(InputMethodManager::class.java) as InputMethodManager

/**
 * A zero server total gives the stored challenge count for the global or local list instead of a
 * page number. Any other total gives the next page, or -1.
 */
fun getPageNumberFoChallengeListApi(totalRecordsOnServer: Long, isGlobal: Boolean = false, previousPageNumber: Int): Int {
    return if (totalRecordsOnServer == 0L) getTotalChallengeCount(isGlobal).toInt()
    else (calculateNextPageNumberForChallenge(totalRecordsOnServer, previousPageNumber))
}

/**
 * Same split for the gallery: with a zero server total, the local litter count is the offset, and
 * otherwise the result becomes -1 once everything is stored.
 */
fun getPageNumberForLitterGalleryApi(totalRecordsOnServer: Long): Long {
    val numberOfLitterStoredLocally = getNumberOfLitterStoredLocally()
    Timber.d("Calculated page number for DB: $numberOfLitterStoredLocally")
    return if (totalRecordsOnServer != 0L) calculateNextPageNumberForLitter(totalRecordsOnServer, numberOfLitterStoredLocally) else numberOfLitterStoredLocally
}

/**
 * A view's context may be a themed wrapper around the activity, so the ContextWrapper chain is
 * walked until an AppCompatActivity appears. Reaching a context that is not a wrapper gives null.
 */
fun View.getParentActivity(): AppCompatActivity? {
    var context = this.context
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * Relies on the pager's first child being its internal RecyclerView. The cast throws if it is not.
 */
val ViewPager2.recyclerView: RecyclerView
    get() = this.get(0) as RecyclerView

/**
 * Captures the current zoom and the four corners of the visible map region, in the order the
 * LitterBounds constructor takes them.
 */
fun GoogleMap.getVisibleViewLitterBounds(): LitterBounds {
    val visibleRegion = this.projection.visibleRegion
    val currentZoom = this.cameraPosition.zoom
    return LitterBounds(currentZoom, visibleRegion.farRight, visibleRegion.farLeft, visibleRegion.nearLeft, visibleRegion.nearRight)
}

/**
 * Ends the session. It stops the timer service, the ongoing segment and location updates, clears
 * preferences, the database and cached files, and asks the upload service to stop. Then it
 * restarts MainActivity as a new task and finishes this activity. A null activity does nothing.
 */
fun handleUserLogout(context: Activity?) {
    if (context != null) {
        startStopTimerService(context.application, TimerServiceAction.STOP)
        stopOnGoingSegmentIfAnyInDB()
        FetchUserLocationService.stopService(context.application)
        GarvoviaManager.appManager.clearPreference()
        context.apply {
            clearWholeDataBase()
            FileUtil.clearFolderMemory()
            val intent = Intent(this, FileBatchUploadService::class.java).apply { setAction("ACTION_STOP_UPLOAD_SERVICE") }
            startService(intent)
            val finalIntent = Intent(this, MainActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back
                // cannot return to a signed-in screen.
                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(finalIntent)
            finish()
            // The Facebook logout runs only when a Facebook access token is present.
            if (AccessToken.getCurrentAccessToken() != null) LoginManager.getInstance().logOut()
        }
        // This is set after clearPreference, so the flag ends up false rather than being wiped.
        GarvoviaManager.appManager.isOnboardingShownToAnonymousUser = false
    }
}


/**
 * Requires a GridLayoutManager. It is true only when position 0 and the last position are both
 * completely visible. With an empty list, findFirstCompletelyVisibleItemPosition returns
 * NO_POSITION (-1), so the result is false.
 */
fun RecyclerView.hasAllItemsVisible(): Boolean {
    val async: GridLayoutManager = this.layoutManager as GridLayoutManager
    // The last valid position, or 0 for an empty list.
    val itemCount = if (async.itemCount > 0) async.itemCount - 1 else 0
    return async.findFirstCompletelyVisibleItemPosition() == 0 && async.findLastCompletelyVisibleItemPosition() == itemCount
}

/**
 * Checks only ACCESS_FINE_LOCATION.
 */
fun hasLocationPermission(context: Context, continuousTracking: Boolean = false): Boolean =
        ContextCompat.checkSelfPermission(context as Context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

/**
 * Casts the host activity, so it throws if the fragment is detached or its host is not an
 * AppCompatActivity.
 */
fun Fragment.hideToolBar() {
    (activity as AppCompatActivity).supportActionBar?.hide()
}

/**
 * Only fades the alpha to zero. Visibility is left as it is, so the view still takes space and
 * still receives touches.
 */
fun View.hideWithAnimation(animationDuration: Long = 350L) {
    animate()?.alpha(0.0f)?.setDuration(animationDuration)
}

/**
 * Sets a numeric keypad, the Done action and a length limit of maxLength.
 */
fun EditText.inputTypeNumber(maxLength: Int = 10) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    setRawInputType(InputType.TYPE_CLASS_NUMBER)
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
    // Only the ten digits are accepted, which also blocks signs, spaces and decimal points.
    keyListener = DigitsKeyListener.getInstance("1234567890")
}

fun isDeviceVersionQ(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

/**
 * Blank input is rejected before the platform email pattern is matched against the whole text.
 */
fun isEmailValid(email: CharSequence): Boolean {
    return email.isNotBlank() && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

/**
 * Accepts only ASCII letters, spaces and the accented letters in the à–ü and À–Ü ranges. Digits,
 * hyphens and apostrophes fail.
 */
fun isFullNameValid(fullName: CharSequence): Boolean {
    return fullName.isNotBlank() && fullName.matches("([a-zA-Zà-üÀ-Ü ])+$".toRegex())
}

/**
 * Only the PARTNER role type counts. Every other key, including an unknown one, gives false.
 */
fun RmRolePermissions.isPartnerAdminUser(): Boolean {
    this.key.let {
        return when {
            it == UserRole.INDIVIDUAL.roleType -> false
            it == UserRole.EXPERT_INDIVIDUAL.roleType -> false
            it == UserRole.SUPER_ADMIN.roleType -> false
            it == UserRole.PARTNER.roleType -> true
            else -> false
        }
    }
}

/**
 * Returns false for every profile, whatever its data.
 */
fun RmUserProfile.isPartnerAdminUser(): Boolean {
    return false
}

/**
 * Requires at least 8 characters, with at least one lowercase letter, one uppercase letter and one
 * digit. Every character must be a letter, a digit or one of the listed symbols, so a space
 * anywhere fails.
 */
fun isPasswordValid(password: CharSequence): Boolean {
    return password.isNotBlank() && password.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z`'\"<>/?|!@#\$%^&\\\\*(){}_+-=~\\[\\]\\d]{8,}$".toRegex())
}

fun RecyclerView.isScrollable(verticalPadding: Float): Boolean {
    "${this.computeVerticalScrollRange() + verticalPadding}".toString()
    "${this.height}".toString()
    // True when the content height plus the given padding exceeds the view's own height.
    return this.computeVerticalScrollRange() + verticalPadding > this.height
}

/**
 * Allows letters, digits, dots and hyphens only, so underscores and spaces fail.
 */
fun isUserNameValid(username: CharSequence): Boolean {
    return username.isNotBlank() && username.matches("([a-zA-Z0-9.\\-])+$".toRegex())
}

/**
 * Reports whether the Wi-Fi radio is switched on. Whether it is connected to a network is not
 * checked.
 */
fun Fragment.isWiFiEnabled(): Boolean {
    val wifi: WifiManager? = GarvoviaApp.instance.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager
    return wifi?.isWifiEnabled ?: false
}


/**
 * Logs a Base64 SHA digest of each signing certificate, the key hash format Facebook login uses.
 * Lookup and algorithm failures are swallowed, and nothing is logged then.
 */
@SuppressLint("PackageManagerGetSignatures")
fun logFacebookHash() {
    try {
        val info = GarvoviaApp.instance.packageManager.getPackageInfo(GarvoviaApp.instance.packageName, PackageManager.GET_SIGNATURES)
        for (signature in info.signatures) {
            val md = MessageDigest.getInstance("SHA")
            md.update(signature.toByteArray())
            Timber.d("KeyHash: ${Base64.encodeToString(md.digest(), Base64.DEFAULT)}")
        }
    } catch (ignored: PackageManager.NameNotFoundException) {
    } catch (ignored: NoSuchAlgorithmException) {
    }
}

/**
 * Logs how many Realm instances are open for this configuration, across all threads and on the
 * current thread.
 */
fun logRealmInstance(realmInstance: Realm) {
    Timber.d("Realm Instance Global: ${Realm.getGlobalInstanceCount(realmInstance.configuration)}")
    Timber.d("Realm Instance Local: ${Realm.getLocalInstanceCount(realmInstance.configuration)}")
}

fun LatLng.logValues(): String = "Lat: $latitude,Lng: $longitude"

/**
 * Limits the length (one character by default) and sets the sentence-caps and auto-correct flags.
 */
fun EditText.maxLength(maxLength: Int = 1) {
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
    setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT)
}

/**
 * Sets up multi-line input with the Done action, at most maxLines lines and at most maxLength
 * characters.
 */
fun EditText.missionEditText(maxLines: Int = 5, maxLength: Int = 250) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    // Text wraps instead of scrolling sideways, so the line limit takes effect.
    setHorizontallyScrolling(false)
    setMaxLines(maxLines)
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
    setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
}

/**
 * Values below 1000 are printed as they are. Larger values are divided by a power of 1000 and
 * given a suffix letter.
 */
@SuppressLint("DefaultLocale")
fun numberToKMBSuffix(count: Long): String {
    return if (count < 1000) {
        count.toString()
    } else {
        // exp is the whole power of 1000 in count and also indexes the suffix letters. For
        // example, 1500 gives exp 1 and "1.5k", and 2340000 gives exp 2 and "2.3M".
        val exp: Int = (ln(count.toDouble()) / ln(1000.0)).toInt()
        DecimalFormat("0.#").format(count / 1000.0.pow(exp.toDouble())) + "kMBTPE"[exp - 1]
    }
}

/**
 * An empty or null-equivalent number still builds a tel: URI with no digits.
 */
fun openDialIntent(context: Context, number: String) {
    val phone = if (TextUtils.isEmpty(number)) "" else number
    val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("tel:$phone") }
    // Verify that the intent will resolve to an activity
    intent.resolveActivity(context.packageManager)?.let {
        // The chooser starts only when some app can handle the intent, so startActivity is not
        // reached without a handler.
        context.startActivity(Intent.createChooser(intent, ""))
    }
}

/**
 * Opens an email composer addressed to the support mailbox, with the given subject.
 */
fun openEmailComposeForLitterHelp(context: Context, emailSubject: String) {
    // SENDTO with a bare mailto: URI limits handlers to email apps. The recipient and subject are
    // added as extras.
    val intent = Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:") }
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
    intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
    intent.resolveActivity(context.packageManager)?.let { context.startActivity(Intent.createChooser(intent, "")) }
}

/**
 * Takes the recipient from the mailto URL and sends it as the email extra.
 */
fun openEmailComposeForLitterWeb(context: Context, url: String) {
    val data = MailTo.parse(url)
    // Appends an empty subject query parameter to the URI handed to the mail app.
    val uri = Uri.parse(url).buildUpon().appendQueryParameter("subject", "").build()
    val intent = Intent(Intent.ACTION_SENDTO, uri).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(data.to))
    }
    intent.resolveActivity(context.packageManager)?.let { context.startActivity(Intent.createChooser(intent, "")) }
}

/**
 * Starts the profile screen only if an intent could be built.
 */
fun Activity.openProfileView(userID: Int, partnerID: Int?, userRoleType: String) {
    openProfileActivity(this, userID, partnerID, userRoleType)?.also { startActivity(it) }
}

/**
 * Builds the intent only, so callers decide whether to start it. A null activity gives null.
 */
fun openProfileActivity(activity: Activity?, userID: Int, partnerID: Int?, userRoleType: String): Intent? {
    if (activity == null) return null
    // A non-null, non-zero partnerID opens the partner profile with that id. Otherwise the user
    // profile opens with userID. For example, partnerID 0 with userID 7 opens the user profile for
    // 7.
    val intent = if (partnerID != null && partnerID != 0) {
        Intent(activity, PartnerProfileActivity::class.java).apply {
            putExtra("user_profile_id", partnerID)
        }
    } else {
        Intent(activity, UserProfileActivity::class.java).apply {
            putExtra("user_profile_id", userID)
        }
    }
    intent.putExtra("user_role_type", userRoleType)
    return intent
}

/**
 * Uses the fragment's activity, so a detached fragment gets no intent and nothing starts.
 */
fun Fragment.openProfileView(userID: Int, partnerID: Int?, userRoleType: String) {
    openProfileActivity(activity, userID, partnerID, userRoleType)?.also { startActivity(it) }
}

/**
 * Plain-function forms for callers that hold the host object. JvmName keeps their JVM names
 * distinct from the extension forms.
 */
@JvmName("openProfileViewFrom")
fun openProfileView(activity: Activity, userID: Int, partnerId: Int?, userType: String) = activity.openProfileView(userID, partnerId, userType)
@JvmName("openProfileViewFromFragment")
fun openProfileView(fragment: Fragment, userID: Int, partnerId: Int?, userType: String) = fragment.openProfileView(userID, partnerId, userType)

fun removeProfileIDFromStack(userProfileID: Int) = GarvoviaApp.instance.removeProfileFromStack(userProfileID)

/**
 * Sends the sign-up event, then runs one async Realm transaction that replaces all stored profile,
 * permission and role rows with the given ones. The instance is closed in both the success
 * callback and the error callback before the listener is told.
 */
fun saveUserProfileInDataBase(userProfile: RmUserProfile?, rolePermissions: RmRolePermissions?, userRoles: RealmList<RmUserRole>?, listener: SaveProfileListener) {
    val realmInstance = Realm.getDefaultInstance()
    // When userProfile is null nothing is saved and neither listener callback runs.
    userProfile?.run {
        //Send AppEvent for new signUp
        AppEventLogs.sendSignUpEvent(this.id)

        //Save profile in DB
        realmInstance.executeTransactionAsync({
            with(it) {
                //Clear Previous Data
                delete(RmUserProfile::class.java)
                delete(RmRolePermissions::class.java)
                delete(RmPermission::class.java)
                delete(RmUserRole::class.java)

                //Add new data
                insertOrUpdate(this@run)
                // Role data is optional: absent permissions or roles leave those tables empty
                // after the delete.
                rolePermissions?.run { insertOrUpdate(this) }
                userRoles?.run { insertOrUpdate(this) }
            }

            //Set user current token to prefs
            GarvoviaManager.appManager.updateLoginDetail(this@run.token, this@run.token)
            GarvoviaManager.appManager.fetchUserProfileOnAppLaunch = false
            GarvoviaManager.appManager.userSettingsUpdatedOnServer = true
        }, {
            realmInstance.close()
            listener.onSuccess()
        }, {
            realmInstance.close()
            listener.onFailure(it)
        })
    }
}

/**
 * Copies the server's settings into preferences and marks them as matching the server.
 */
fun saveUserSettingsInSharedPrefs(settings: UserSettings) {
    GarvoviaManager.appManager.apply {
        isAIEnabled = settings.ai_suggestions
        useHighAccuracyLocation = settings.high_accuracy
        wifiOnlyUpload = settings.upload_wifi
        openDataAccess = settings.open_data_access
        userSettingsUpdatedOnServer = true
    }
}

fun RecyclerView.setDivider(@DrawableRes drawableRes: Int) {
    // Orientation 1 is vertical. If the drawable cannot be loaded, no decoration is added.
    val divider = DividerItemDecoration(this.context, 1)
    ContextCompat.getDrawable(this.context, drawableRes)?.let {
        divider.setDrawable(it)
        addItemDecoration(divider)
    }
}


/**
 * Sets the Done action, sentence caps, auto-correct and multi-line input, limited to maxLine
 * lines.
 */
fun EditText.setMultiLineCapSentencesAndDoneAction(maxLine: Int = 1) {
    imeOptions = EditorInfo.IME_ACTION_DONE
    setMaxLines(maxLine)
    setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
}

/**
 * Hides the keyboard when an EditText has focus and a touch lifts outside that field's bounds. A
 * null event never hides it.
 */
@SuppressLint("ClickableViewAccessibility")
fun AppCompatActivity.setScreenTouchKeyboardDismissEvent(event: MotionEvent?) {
    if (this.currentFocus is EditText) {
        val v = this.currentFocus
        val scrcoords = IntArray(2)
        v!!.getLocationOnScreen(scrcoords)
        // Converts raw screen coordinates into the field's parent coordinates so they can be
        // compared with left, top, right and bottom. For example, with the field at screen x 100
        // and left 20, a rawX of 90 gives 10, which is left of 20, so it counts as outside.
        val x: Float = event?.rawX?.plus(v.left)?.minus(scrcoords[0]) ?: 0F
        val y: Float = event?.rawY?.plus(v.top)?.minus(scrcoords[1]) ?: 0F

        if (event != null && event.action == MotionEvent.ACTION_UP && (x < v.left || x >= v.right || y < v.top || y > v.bottom)) {
            val imm: InputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow((this.currentFocus as EditText).windowToken, 0)
        }
    }
}

/**
 * Sets the title on the host activity's action bar. Like the other Fragment toolbar helpers, it
 * needs an AppCompatActivity host.
 */
fun Fragment.setToolbarTitle(title: String) {
    (activity as AppCompatActivity).supportActionBar?.title = title
}

/**
 * Keeps the app-wide profile stack. A new id is pushed and true is returned. An id for which
 * isProfileAlreadyViewed is true returns false and is not pushed again.
 */
fun shouldOpenProfileView(userProfileID: Int): Boolean {
    var shouldOpenProfile = true
    GarvoviaApp.instance.apply {
        if (this.isProfileStackEmpty) {
            this.addProfileInStack(userProfileID)
        } else {
            if (this.isProfileAlreadyViewed(userProfileID)) {
                shouldOpenProfile = false
            } else {
                this.addProfileInStack(userProfileID)
            }
        }
    }
    return shouldOpenProfile
}

fun Fragment.showHomeBack() {
    (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)
}

/**
 * The keyboard is requested only if the view actually took focus.
 */
fun View.showKeyboard() {
    if (requestFocus()) {
        val imm = context.getInputMethodManager()
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun Fragment.showToolBar() {
    (activity as AppCompatActivity).supportActionBar?.show()
}

/**
 * Fades the alpha up to one. Visibility is not changed, so a GONE view stays hidden.
 */
fun View.showWithAnimation(animationDuration: Long = 350L) {
    animate()?.alpha(1.0f)?.setDuration(animationDuration)
}

/**
 * Scales by density and the user's font scale, then truncates to an Int.
 */
fun spToPx(sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, GarvoviaApp.instance.resources.displayMetrics).toInt()

/**
 * A STOP request is dropped when the timer is already stopped. Any other request sends the action
 * name to TimerService.
 */
fun startStopTimerService(context: Context, timerAction: TimerServiceAction) {
    if (getServiceState() == TimerServiceState.STOPPED && timerAction == TimerServiceAction.STOP) return

    Intent(context, TimerService::class.java).also {
        it.action = timerAction.name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Timber.d("Starting the service in >=26 Mode")
            context.startForegroundService(it)
            // From API 26 the service starts as a foreground service, and the return keeps it from
            // also being started the older way.
            return
        }
        Timber.d("Starting the service in < 26 Mode")
        context.startService(it)
    }
}

/**
 * Draws the text into a square bitmap whose side is the larger of the text width and the line
 * height, centred horizontally with the baseline at the ascent. For example, text 30 px wide and
 * 20 px tall gives a 30×30 bitmap drawn at x 0.
 */
fun textAsBitmapDrawable(text: String, textSize: Float, textColor: Int): Drawable {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.textSize = textSize
    paint.color = textColor
    paint.textAlign = Paint.Align.LEFT
    val baseline: Float = -paint.ascent() // ascent() is negative
    val width: Int = (paint.measureText(text) + 0.5f).toInt() // round
    var height: Int = (baseline + paint.descent() + 0.5f).toInt()
    // Making the bitmap square keeps a wide label from being clipped when it is used as an icon.
    if (width > height) {
        height = width
    }
    val image: Bitmap = Bitmap.createBitmap(height, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(image)
    canvas.drawText(text, (height / 2 - width / 2).toFloat(), baseline, paint)
    return BitmapDrawable(GarvoviaApp.instance.resources, image)
}

/**
 * DrawableCompat.wrap prepares the drawable for tinting, and mutate gives it its own state, so the
 * tint is not shared with other users of the same resource. The tinted wrapper is returned.
 */
fun Fragment.tintIconColor(drawable: Drawable, context: Context = GarvoviaApp.instance, @ColorRes color: Int): Drawable {
    val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable)
    wrappedDrawable.setBounds(Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight))
    val mutatedDrawable = wrappedDrawable.mutate()
    val colorStateList = ColorStateList.valueOf(
            ContextCompat.getColor(
                    context,
                    color
            )
    )
    DrawableCompat.setTintList(mutatedDrawable, colorStateList)
    return wrappedDrawable
}

/**
 * Milliseconds are printed with at least two digits, and the zone as a numeric offset such as
 * +0000. With utc the time is printed in UTC, and otherwise in the device zone.
 */
@SuppressLint("SimpleDateFormat")
fun Date.toISO8601(utc: Boolean = false): String {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSZ",
            Locale.US).also {
        if (utc)
            it.timeZone = TimeZone.getTimeZone("UTC")
        else
            it.timeZone = TimeZone.getDefault()
    }.format(this)
}

fun Date.toUTCTimeStamp(): Long {
    return try {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSZ", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val formattedString = sdf.format(this)
        // Formatting in UTC and parsing the result back yields the same instant, so the value is
        // this date's epoch milliseconds. A failure returns 0.
        val date = sdf.parse(formattedString)
        date.time
    } catch (ex: Exception) {
        ex.printStackTrace()
        0L
    }
}

/**
 * Runs only when the user is logged in and a stored profile exists. If that profile has neither an
 * email nor a username, it clears preferences and invalid user data, resets userClearCache,
 * restarts MainActivity and logs out of Facebook when a token exists.
 */
fun validateUserCacheDataIntegrity() {
    val appManager: GarvoviaManager = GarvoviaManager.appManager
    if (appManager.isLogin) {
        val rmUserProfile: RmUserProfile? = getLoggedInUserFromDB()
        if (rmUserProfile != null) {
            val message = "Email: ${rmUserProfile.email}, Username: ${rmUserProfile.userName}"
            Timber.d(message)
            if (rmUserProfile.email.isNullOrEmpty() && rmUserProfile.userName.isNullOrEmpty()) {
                Timber.d("Cleaning Cache Started")
                appManager.clearPreference()
                clearDataBaseForInvalidUserData()
                Timber.d("Cleaning Cache Done")
                appManager.userClearCache = false
                // The application context can start an activity here because NEW_TASK is set on
                // the intent.
                val context: Context = GarvoviaApp.instance
                val finalIntent = Intent(context, MainActivity::class.java).apply {
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(finalIntent)
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut()
                }
                Timber.d("Redirecting User to Login screen")
            }
        }
    }
}

fun AppCompatActivity.setToolbarTitle(title: String) {
    this.supportActionBar?.title = title
}

fun AppCompatActivity.setToolbarTitle(resID: Int) {
    this.supportActionBar?.title = this.getString(resID)
}

/**
 * Resolves the string resource through the fragment, then sets it on the host's action bar.
 */
fun Fragment.setToolbarTitle(resID: Int) {
    (activity as AppCompatActivity).supportActionBar?.title = getString(resID)
}

/**
 * Converts to UTC first, then prints three millisecond digits and a literal Z. An offset is never
 * printed.
 */
fun ZonedDateTime.toISO8601(): String {
    return DateTimeFormatter
            .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .format(withZoneSameInstant(ZoneOffset.UTC))
}

/**
 * Returns a fixed text, not one read from the package.
 */
fun generateAppVersionDisplayText(): String = "4.1.5 Build 750"

// Receiver forms of the functions above, as the screens call them.
@JvmName("emailValid") fun CharSequence.isEmailValid(): Boolean = isEmailValid(this)
@JvmName("fullNameValid") fun CharSequence.isFullNameValid(): Boolean = isFullNameValid(this)
@JvmName("passwordValid") fun CharSequence.isPasswordValid(): Boolean = isPasswordValid(this)
@JvmName("userNameValid") fun CharSequence.isUserNameValid(): Boolean = isUserNameValid(this)
@JvmName("toPx") fun Float.dpToPx(): Int = dpToPx(this)
@JvmName("timerService") fun Context.startStopTimerService(timerAction: TimerServiceAction) = startStopTimerService(this, timerAction)
/**
 * Nullable receiver: a null activity passes through, and handleUserLogout ignores it.
 */
@JvmName("userLogout") fun Activity?.handleUserLogout() = handleUserLogout(this)
@JvmName("settingsInSharedPrefs") fun UserSettings.saveUserSettingsInSharedPrefs() = saveUserSettingsInSharedPrefs(this)
/**
 * Nullable receiver, so the plain function's handling of a null profile still applies.
 */
@JvmName("profileInDataBase") fun RmUserProfile?.saveUserProfileInDataBase(rolePermissions: RmRolePermissions?, userRoles: RealmList<RmUserRole>?, listener: SaveProfileListener) =
    saveUserProfileInDataBase(this, rolePermissions, userRoles, listener)
@JvmName("errorMessageAsPerHttp") fun Throwable.getCustomErrorMessageAsPerHttp(): String = getCustomErrorMessageAsPerHttp(this)
@JvmName("contributionSinceText") fun String.displayContributionSinceText(createdAt: Long): String = displayContributionSinceText(this, createdAt)
/**
 * Forwards to the function of the same name in app.helpers.
 */
fun showNoInternetToast() = app.helpers.showNoInternetToast()
