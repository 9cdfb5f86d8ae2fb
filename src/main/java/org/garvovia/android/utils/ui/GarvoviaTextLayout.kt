/*
 * Builds a card-framed text field with optional label, helper and error lines, configures it once
 * from styled attributes, and repaints the card whenever its visual state may change. The
 * constructors call init, which inflates the binding, creates the Handler, applies attributes in
 * setupWidgetStyle and then installs the focus listener. Setters that affect appearance finish
 * with updateBoxBackground, which picks a state from the disabled flag, the error flag and text,
 * focus and field text; updateInputFieldsState then applies that state's colours and elevation. In
 * edit mode init is skipped, so the lateinit binding stays unset and any later access throws.
 */
package org.garvovia.android.utils.ui

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.textfield.TextInputEditText

import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.databinding.CustomEdittextBinding
import org.garvovia.android.utils.isRTL
import org.garvovia.android.utils.extension.changeDropShadowColor

class GarvoviaTextLayout : FrameLayout {

    /**
     * The constructor argument is not a property, so only the constant itself matters;
     * updateInputFieldsState switches on it.
     */
    enum class GarvoviaTextLayoutState(mode: Int) {
        INPUT_STATE_NONE(0),
        INPUT_STATE_FOCUS(1),
        INPUT_STATE_FILL(2),
        INPUT_STATE_ERROR(3),
        INPUT_STATE_DISABLED(4)
    }

    /**
     * Assigned in init from the system service and used only to inflate the binding.
     */
    lateinit var inflater: LayoutInflater
    private lateinit var binding: CustomEdittextBinding

    /**
     * Besides the flag, updateBoxBackground requires non-blank error text before it shows the
     * error state.
     */
    private var showHelper = false
    private var showError = false
    private var makeCustomLabelVisible = false
    private var makeContainerEnable = false

    interface DrawableClickListener {
        fun rightDrawableClick()
    }

    private var drawableClickListener: DrawableClickListener? = null
    /**
     * Created once in init on the constructing thread's looper; it carries the delayed focus
     * repaint.
     */
    private var postHandler: Handler? = null

    /**
     * False means the text is masked; only handlePasswordToggle flips it.
     */
    private var passwordVisible = false
    /**
     * Set only when styled attribute 9 is present; afterwards updateBoxBackground returns at once,
     * so the card keeps its last painted state.
     */
    private var isDisabled = false

    /**
     * Holds the latest delayed repaint so stopRunnable can cancel it; delay is in milliseconds.
     */
    private var runnable: Runnable? = null
    private val delay: Long = 120
    private var makeFocusableEnable = true

    /**
     * Attribute 21 is compared with ordinals, so NONE is 0 and PASSWORD_TOGGLE is 1; SEARCH and
     * CUSTOM_ICON reach no branch in setupWidgetStyle.
     */
    enum class TypeMode(type: Int){
        NONE(0),
        PASSWORD_TOGGLE(1),
        SEARCH(2),
        CUSTOM_ICON(3)
    }

    private var iconTypeMode : TypeMode = TypeMode.NONE

    /**
     * JvmOverloads produces the one-, two- and three-argument constructors that XML inflation and
     * Java callers need.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GarvoviaTextLayout)
            init(typedArray)
        }
    }

    /**
     * Passes defStyleAttr and defStyleRes to both the superclass and obtainStyledAttributes, so a
     * default style resource can supply attribute values.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        if (!isInEditMode) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GarvoviaTextLayout, defStyleAttr, defStyleRes)
            init(typedArray)
        }
    }

    /**
     * A touch whose x lies within the end padding, which contains the compound drawable, is
     * consumed. For example, with width 300 and totalPaddingEnd 60, any x of 240 or more is
     * consumed. Every event in that zone returns true, but the listener fires only on ACTION_UP.
     * Touches elsewhere return false, so the field handles them normally.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun drawableClickHandler() {
        binding.editTextInput.setOnTouchListener { view, event ->
            if (view is EditText) {
                if (event.x >= view.width - view.totalPaddingEnd) {
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (drawableClickListener == null) return@setOnTouchListener true
                        drawableClickListener?.rightDrawableClick()
                    }
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * true gives the "hide" icon, offered while the text is visible; false gives the "show" icon.
     */
    private fun getPasswordDrawable(show: Boolean): Drawable? {
        return if (show) ContextCompat.getDrawable(context, R.drawable.ic_eye_hide)
        else ContextCompat.getDrawable(context, R.drawable.ic_eye_show)
    }

    /**
     * Each call sets all four compound drawables, so the drawable goes left under RTL, right
     * otherwise, and any other compound drawable is cleared.
     */
    private fun getPasswordDrawableImage(drawable: Drawable?) {
        if (isRTL()) {
            binding.editTextInput?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            binding.editTextInput?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }

    /**
     * Notifies the listener before flipping the mask, so the listener sees passwordVisible as it
     * was before the click. The icon and transformation always change together.
     */
    private fun handlePasswordToggle(): Boolean {
        drawableClickListener?.rightDrawableClick()
        if (passwordVisible) {
            passwordVisible = false
            binding.imgPasswordToggle.setImageResource(R.drawable.ic_eye_show)
            binding.editTextInput.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            passwordVisible = true
            binding.imgPasswordToggle.setImageResource(R.drawable.ic_eye_hide)
            binding.editTextInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }

        // Puts the cursor at the end after the transformation swap; a null text gives position 0.
        binding.editTextInput.setSelection(binding.editTextInput.text?.length ?: 0)
        return true
    }

    private fun init(styleArr: TypedArray? = null) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CustomEdittextBinding.inflate(inflater, this, true)
        // The guard keeps an existing handler, so queued callbacks are not orphaned.
        if (postHandler == null) {
            postHandler = Handler()
        }

        setupWidgetStyle(styleArr)
        updateInputFieldAppearances()
        binding.cardViewContainer.changeDropShadowColor()
    }

    /**
     * Every attribute is read by raw index, so reordering the styleable breaks this mapping.
     * Absent values fall back to the defaults shown.
     */
    private fun setupWidgetStyle(styleArr: TypedArray?) {
        if (styleArr != null) {
            // attribute indices within R.styleable.GarvoviaTextLayout
            makeCustomLabelVisible = styleArr.getBoolean(8, false)
            val customLabelText = styleArr.getText(6)

            val showHelper = styleArr.getBoolean(15, false)
            val showError = styleArr.getBoolean(11, false)
            val helperText = styleArr.getText(14)
            val hintText = styleArr.getText(17)

            makeContainerEnable = styleArr.getBoolean(0, true)
            makeFocusableEnable = styleArr.getBoolean(2, true)

            // -1 marks "unset". maxLines and gravity apply only when their attribute exists.
            // Letter spacing applies only above 0. A max length of 10 installs a 10-character
            // LengthFilter; a negative value clears all filters.
            val maxLines = styleArr.getInt(19, -1)
            val letterSpacing = styleArr.getFloat(18, -1f)
            val gravityType = styleArr.getInt(1, -1)
            val maxLengthCharacter = styleArr.getInt(3, -1)

            if (styleArr.hasValue(19)) binding.editTextInput.maxLines = maxLines
            if (letterSpacing > 0) binding.editTextInput.letterSpacing = letterSpacing
            if (styleArr.hasValue(1)) binding.editTextInput.gravity = gravityType
            if (maxLengthCharacter >= 0) binding.editTextInput.filters = arrayOf(InputFilter.LengthFilter(maxLengthCharacter))
            else binding.editTextInput.filters = NoFILTERS

            setHelperMessage(helperText?.toString() ?: "")
            binding.editTextInput.hint = hintText

            this.showError = showError
            this.showHelper = showHelper
            setCustomLabelText(customLabelText?.toString() ?: "")

            if (styleArr.hasValue(13))
                binding.tvInputError.setTextColor(styleArr.getColorStateList(13))

            if (styleArr.hasValue(16))
                binding.tvInputHelper.setTextColor(styleArr.getColorStateList(16))

            // Each call replaces all four sides, so when both 20 and 10 are present only the end
            // drawable (index 10) survives.
            if (styleArr.hasValue(20))
                binding.editTextInput.setCompoundDrawablesWithIntrinsicBounds(styleArr.getDrawable(20), null, null, null)
            if (styleArr.hasValue(10))
                binding.editTextInput.setCompoundDrawablesWithIntrinsicBounds(null, null, styleArr.getDrawable(10), null)

            if (styleArr.hasValue(5))
                binding.editTextInput.compoundDrawableTintList = styleArr.getColorStateList(5)

            // 0 keeps the input type from the inflated layout.
            val inputType = styleArr.getInt(4, 0)
            if (inputType != 0) {
                binding.editTextInput.inputType = inputType
            }

            // The end-drawable touch zone is installed only when attribute 21 exists and equals
            // NONE. With PASSWORD_TOGGLE the visible eye image handles clicks instead.
            if (styleArr.hasValue(21)) {
                when (styleArr.getInt(21, TypeMode.NONE.ordinal)) {
                    TypeMode.NONE.ordinal -> {
                        drawableClickHandler()
                    }
                    TypeMode.PASSWORD_TOGGLE.ordinal -> {
                        binding.editTextInput.typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.proxima_nova_regular), Typeface.NORMAL)
                        binding.imgPasswordToggle.visibility = View.VISIBLE
                        passwordToggleMode()
                    }
                }
            }

            // These calls run last so their updateBoxBackground paints the initial state once
            // every flag is set. enableFocusContainer runs second, so its value wins for
            // focusableInTouchMode.
            enableContainer(makeContainerEnable)
            enableFocusContainer(makeFocusableEnable)

            // isDisabled is set after the initial paint above, so the white state stays underneath
            // this tint and later repaints are skipped.
            if (styleArr.hasValue(9)) {
                isDisabled = true
                binding.rlInputContainer.setBackgroundTintList(styleArr.getColorStateList(9))
                binding.editTextInput.setBackgroundTintList(styleArr.getColorStateList(9))
            }
        }
        // Recycling ends use of the array; no attribute may be read after this line.
        styleArr?.recycle()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun passwordToggleMode() {
        binding.imgPasswordToggle.setOnClickListener {
            handlePasswordToggle()
        }
    }

    /**
     * Replaces all four compound drawables, clearing any end or password drawable.
     */
    fun setStartDrawable(startIconDrawable: Drawable) {
        binding.editTextInput.setCompoundDrawablesWithIntrinsicBounds(startIconDrawable, null, null, null)
    }

    fun setEndDrawable(endIconDrawable: Drawable) {
        binding.editTextInput.setCompoundDrawablesWithIntrinsicBounds(null, null, endIconDrawable, null)
    }

    /**
     * These three helpers keep each flag in step with its view's visibility; GONE removes the line
     * from layout.
     */
    private fun showCustomLabel(displayCustomLabel: Boolean) {
        this.makeCustomLabelVisible = displayCustomLabel
        if (displayCustomLabel) binding.tvCustomLabel.visibility = View.VISIBLE
        else binding.tvCustomLabel.visibility = View.GONE
    }

    private fun showError(displayError: Boolean) {
        this.showError = displayError
        if (displayError) binding.tvInputError.visibility = View.VISIBLE
        else binding.tvInputError.visibility = View.GONE
    }

    private fun showHelper(displayHelper: Boolean) {
        this.showHelper = displayHelper
        if (displayHelper) binding.tvInputHelper.visibility = View.VISIBLE
        else binding.tvInputHelper.visibility = View.GONE
    }

    /**
     * An empty string hides the helper line instead of showing a blank one.
     */
    fun setHelperMessage(helperMgs: String) {
        binding.tvInputHelper.text = helperMgs
        if (helperMgs.isNotEmpty()) showHelper(true)
        else showHelper(false)
    }

    /**
     * Also repaints. Clearing the error with "" while the field is unfocused and holds text
     * switches the state to FILL.
     */
    fun setErrorMessage(errorMgs: String) {
        binding.tvInputError.text = errorMgs
        if (errorMgs.isNotEmpty()) showError(true)
        else showError(false)
        updateBoxBackground(binding.editTextInput.isFocused)
    }

    fun setCustomLabelText(customText: String) {
        binding.tvCustomLabel.text = customText
        if (customText.isNotEmpty()) showCustomLabel(true)
        else showCustomLabel(false)
    }

    /**
     * color is a colour resource id, resolved to a state list, not a packed colour int.
     */
    fun setCustomLabelTextColor(color: Int) {
        binding.tvCustomLabel.setTextColor(ContextCompat.getColorStateList(this.context, color))
    }

    /**
     * Replaces any earlier listener. It is called from the touch zone, when installed, and from
     * every password toggle.
     */
    fun setDrawableRightClick(clickListener: DrawableClickListener) {
        this.drawableClickListener = clickListener
    }

    override fun onDetachedFromWindow() {
        // Cancels a pending focus repaint so it cannot run after the view leaves the window.
        super.onDetachedFromWindow()
        stopRunnable()
    }

    private fun stopRunnable() {
        if (runnable != null && postHandler != null) {
            postHandler?.removeCallbacks(runnable!!)
        }
    }

    /**
     * Decision order: disabled does nothing; a shown, non-blank error gives ERROR whether or not
     * the field has focus; otherwise focus gives FOCUS. Without focus, text gives FILL and empty
     * gives NONE. A focused field with error text "Required" therefore shows ERROR, not FOCUS.
     */
    private fun updateBoxBackground(hasFocus: Boolean) {
        if (isDisabled) return
        if (hasFocus) {
            if (showError && !(binding.tvInputError.text.isNullOrBlank())) updateInputFieldsState(GarvoviaTextLayoutState.INPUT_STATE_ERROR)
            else updateInputFieldsState(GarvoviaTextLayoutState.INPUT_STATE_FOCUS)
        } else {
            if (showError && !(binding.tvInputError.text.isNullOrBlank())) updateInputFieldsState(GarvoviaTextLayoutState.INPUT_STATE_ERROR)
            else if (!TextUtils.isEmpty(binding.editTextInput.text.toString())) updateInputFieldsState(GarvoviaTextLayoutState.INPUT_STATE_FILL)
            else updateInputFieldsState(GarvoviaTextLayoutState.INPUT_STATE_NONE)
        }
    }

    private fun updateInputFieldAppearances() {
        // On gaining focus it paints at once and again 120 ms later. On losing focus it cancels
        // that pending paint and paints again with the same result.
        binding.editTextInput.onFocusChangeListener = OnFocusChangeListener { _, hasFocus: Boolean ->
            updateBoxBackground(hasFocus)
            if (!hasFocus) {
                stopRunnable()
                updateBoxBackground(hasFocus)
            } else {
                runnable = Runnable { updateBoxBackground(hasFocus) }
                postHandler?.postDelayed(runnable!!, delay)
            }
        }
    }

    /**
     * Colours come from the application instance, not this view's context. Only FOCUS raises the
     * card (elevation 5, translationZ 12) and reapplies the shadow colour; every other state
     * resets elevation and translations to 0. INPUT_STATE_DISABLED falls into the empty branch and
     * changes nothing.
     */
    private fun updateInputFieldsState(inputState: GarvoviaTextLayoutState) {

        when (inputState) {
            GarvoviaTextLayoutState.INPUT_STATE_NONE -> {

                binding.rlInputContainer.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                binding.editTextInput.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))

                binding.cardViewContainer.setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                binding.cardViewContainer.setStrokeColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey))
                binding.cardViewContainer.cardElevation = 0f
                binding.cardViewContainer.translationZ = 0f
                binding.cardViewContainer.translationY = 0f
                binding.cardViewContainer.translationX = 0f
            }
            GarvoviaTextLayoutState.INPUT_STATE_FOCUS -> {

                binding.rlInputContainer.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                binding.editTextInput.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))

                binding.cardViewContainer.setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                binding.cardViewContainer.setStrokeColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.slightGrey))
                binding.cardViewContainer.cardElevation = 5f  //elevation of a card for focus state
                binding.cardViewContainer.translationZ = 12f   //lifts the card a little higher for focus state
                binding.cardViewContainer.translationY = 0f
                binding.cardViewContainer.translationX = 0f

                binding.cardViewContainer.changeDropShadowColor()
            }
            GarvoviaTextLayoutState.INPUT_STATE_FILL -> {

                binding.rlInputContainer.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                binding.editTextInput.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))

                binding.cardViewContainer.setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                binding.cardViewContainer.setStrokeColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.slightGrey))
                binding.cardViewContainer.cardElevation = 0f
                binding.cardViewContainer.translationZ = 0f
                binding.cardViewContainer.translationY = 0f
                binding.cardViewContainer.translationX = 0f
            }
            GarvoviaTextLayoutState.INPUT_STATE_ERROR -> {

                binding.rlInputContainer.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                binding.editTextInput.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))

                binding.cardViewContainer.setCardBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                binding.cardViewContainer.setStrokeColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.accentRed))
                binding.cardViewContainer.cardElevation = 0f
                binding.cardViewContainer.translationZ = 0f
                binding.cardViewContainer.translationY = 0f
                binding.cardViewContainer.translationX = 0f
            }
            else -> {
            }
        }
    }

    /**
     * Adds rather than replaces, so repeated calls stack watchers on the field.
     */
    fun attachTextChangeListener(textWatcher: TextWatcher) {
        binding.editTextInput.addTextChangedListener(textWatcher)
    }

    fun text(): String = binding.editTextInput.text.toString()

    /**
     * Repaints afterwards so FILL or NONE matches the new text when unfocused.
     */
    fun setText(value: String) {
        binding.editTextInput.setText(value)
        updateBoxBackground(binding.editTextInput.isFocused)
    }

    /**
     * Also sets focusableInTouchMode, so calling this after enableFocusContainer(false) can make
     * the field touch-focusable again.
     */
    fun enableContainer(shouldEnable: Boolean) {
        binding.editTextInput.isEnabled = shouldEnable
        binding.cardViewContainer.isEnabled = shouldEnable
        binding.editTextInput.setFocusableInTouchMode(shouldEnable)
        this.isEnabled = shouldEnable
        updateBoxBackground(binding.editTextInput.isFocused)

        invalidate()
    }

    fun enableFocusContainer(shouldFocusEnable: Boolean) {
        binding.editTextInput.isFocusable = shouldFocusEnable
        binding.cardViewContainer.isFocusable = shouldFocusEnable
        this.isFocusable = shouldFocusEnable
        binding.editTextInput.setFocusableInTouchMode(shouldFocusEnable)

        updateBoxBackground(binding.editTextInput.isFocused)
    }

    fun getInputField(): TextInputEditText = binding.editTextInput

    /**
     * The JvmName keeps this getter from clashing on the JVM with getInputField; both return the
     * same view.
     */
    @get:JvmName("inputFieldView")
    val inputField: TextInputEditText
        get() = binding.editTextInput

    /**
     * The renamed accessors avoid signature clashes with setErrorMessage. Setting goes through
     * setErrorMessage, so it also toggles visibility and repaints.
     */
    var errorMessage: String
        @JvmName("errorMessageText") get() = binding.tvInputError.text.toString()
        @JvmName("errorMessageSet") set(value) = setErrorMessage(value)

    /**
     * A zero-length array used as the filters value, which removes any length limit.
     */
    private val NoFILTERS = arrayOfNulls<InputFilter>(0)
}
