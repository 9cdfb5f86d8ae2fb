/*
 * A MaterialButton that shows one of eight upload-related states and forwards each click to the
 * listener method that matches the current state. Each constructor wraps the context in the
 * UploadButtonStyle theme. Then init applies shared styling, paints the default RESUME look and
 * installs a single click listener. setState stores the new state and repaints. The click listener
 * reads the stored state at click time, so changing state never needs a new listener. DISABLE and
 * TAG_DISABLE turn off enabled, clickable and focusable, so they take no clicks and dispatch
 * nothing.
 */
package org.garvovia.android.utils.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import org.garvovia.android.R

class GarvoviaUploadButton : MaterialButton {

  /**
   * Null until setStateClickListener is called, and clicks before that do nothing because of the
   * safe calls in setClickListener.
   */
  private var uploadListener: StateClickListener? = null

  /**
   * Each state chooses both a look in changeAppearanceAccordingToState and a callback in
   * setClickListener. A new state needs a branch in both places, or its clicks fall into the else
   * branch and do nothing.
   */
  enum class States(val value: Int) {
    PAUSE(1),
    DELETE(2),
    RESUME(3),
    STOP(4),
    DISABLE(5),
    TAG(6),
    TAG_DISABLE(7),
    MOVE_ALBUM(8)
  }

  /**
   * One method is called per click, chosen by the current state; the two disabled states call
   * none.
   */
  interface StateClickListener {

    fun onPause()
    fun onDelete()
    fun onResume()
    fun onStop()
    fun onTag()
    fun onAlbumMove()
  }

  /**
   * Kotlin runs this initializer after the super call and before each constructor body, so it is
   * already RESUME when init paints it.
   */
  private var currentState = States.RESUME

  /**
   * Every branch sets enablement, text color, background tint and text, and most also set the
   * icon, icon tint and corner radius. Colors are resolved from the view's context, which is the
   * themed wrapper built in the constructor.
   */
  private fun changeAppearanceAccordingToState(state: States) {
    when (state) {
      States.PAUSE -> {

        // Enabling here lets a button that was in a disabled state become clickable again.
        toggleClickState(true)
        // Button text color
        setTextColor(ContextCompat.getColor(getContext(), R.color.primaryBlue))
        // Background color of whole button
        setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.facebookLightBlue))
        setCornerRadiusResource(R.dimen.button_corner_radius)
        setText(R.string.button_pause_upload_state_title)
      }
      States.DELETE -> {

        toggleClickState(true)
        setIconTint(ContextCompat.getColorStateList(getContext(), R.color.accentRed))
        setIconResource(R.drawable.ic_trash)
        // Button text color
        setTextColor(ContextCompat.getColor(getContext(), R.color.accentRed))
        // Background color of whole button
        setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.uploadStoplightRed))
        setCornerRadiusResource(R.dimen.button_corner_radius)
        setText(R.string.button_delete_upload_state_title)
      }
      States.RESUME -> {

        toggleClickState(true)
        // Button text color
        setTextColor(ContextCompat.getColor(getContext(), R.color.primaryBlue))
        // Background color of whole button
        setBackgroundTintList(
          ContextCompat.getColorStateList(
            getContext(),
            R.color.facebookLightBlue
          )
        )
        setIconTint(ContextCompat.getColorStateList(getContext(), R.color.primaryBlue))
        setIconResource(R.drawable.ic_resume)
        setCornerRadiusResource(R.dimen.button_corner_radius)

        setText(R.string.button_start_upload_state_title)
      }
      States.STOP -> {

        toggleClickState(true)
        // Button text color
        setTextColor(ContextCompat.getColor(getContext(), R.color.accentRed))

        // Background color of whole button
        setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.uploadStoplightRed))
        setIconTint(ContextCompat.getColorStateList(getContext(), R.color.accentRed))
        setIconResource(R.drawable.ic_stop)
        setText(R.string.button_stop_upload_state_title)
      }
      States.DISABLE -> {

        // Shows the trash icon in grey with clicks off, the unavailable form of DELETE.
        toggleClickState(false)
        setIconTint(ContextCompat.getColorStateList(getContext(), R.color.grey))
        setIconResource(R.drawable.ic_trash)
        // Button text color
        setTextColor(ContextCompat.getColor(getContext(), R.color.grey))
        // Background color of whole button
        setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.button_upload_disable_grey))
        setCornerRadiusResource(R.dimen.button_corner_radius)
        setText(R.string.button_delete_disable_state_title)
      }
      States.TAG -> {

        toggleClickState(true)
        setIconTint(ContextCompat.getColorStateList(getContext(), R.color.primaryBlue))
        setIconResource(R.drawable.ic_tag_unfilled_blue)
        // Button text color
        setTextColor(ContextCompat.getColor(getContext(), R.color.primaryBlue))
        // Background color of whole button
        setBackgroundTintList(
          ContextCompat.getColorStateList(
            getContext(),
            R.color.facebookLightBlue
          )
        )
        setCornerRadiusResource(R.dimen.button_corner_radius)
        setText(R.string.button_add_multiple_tag_upload_state_title)
      }
      States.TAG_DISABLE -> {

        // Shows the tag icon in grey with clicks off, the unavailable form of TAG.
        toggleClickState(false)
        setIconTint(ContextCompat.getColorStateList(getContext(), R.color.grey))
        setIconResource(R.drawable.ic_tag_unfilled_grey)
        // Button text color
        setTextColor(ContextCompat.getColor(getContext(), R.color.grey))
        // Background color of whole button
        setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.button_upload_disable_grey))
        setCornerRadiusResource(R.dimen.button_corner_radius)
        setText(R.string.button_add_multiple_tag_disable_state_title)
      }
      States.MOVE_ALBUM -> {

        toggleClickState(true)
        setIconTint(ContextCompat.getColorStateList(getContext(), R.color.primaryBlue))
        setIconResource(R.drawable.ic_movetofolder)
        // Button text color
        setTextColor(ContextCompat.getColor(getContext(), R.color.primaryBlue))
        // Background color of whole button
        setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.facebookLightBlue))
        setCornerRadiusResource(R.dimen.button_corner_radius)
        setText(R.string.button_move_album_disable_state_title)
      }
    }

    // Requests a redraw after the batch of property changes.
    invalidate()
  }

  /**
   * Every constructor wraps the given context in UploadButtonStyle, so this button's theme
   * attributes resolve against that style, and then runs init.
   */
  constructor(context: Context) : super(ContextThemeWrapper(context, R.style.UploadButtonStyle), null) {
    init()
  }

  /**
   * The XML constructor passes materialButtonStyle as the default style attribute.
   */
  constructor(
    context: Context,
    attrs: AttributeSet
  ) : super(ContextThemeWrapper(context, R.style.UploadButtonStyle), attrs, R.attr.materialButtonStyle) {
    init()
  }

  constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int
  ) : super(ContextThemeWrapper(context, R.style.UploadButtonStyle), attrs, defStyleAttr) {
    init()
  }

  /**
   * Shared styling applied before any state: all-caps text, full opacity, a transparent ripple so
   * presses show no ripple color, and the corner radius, which the STOP branch does not set
   * itself.
   */
  private fun generalAppearanceConfig() {
    isAllCaps = true
    alpha = 1.0f
    rippleColor = ContextCompat.getColorStateList(context, android.R.color.transparent)
    setCornerRadiusResource(R.dimen.button_corner_radius)
  }

  /**
   * Order matters: shared styling comes first and the state look second, so state branches
   * override it. The listener is installed once here and never replaced.
   */
  private fun init() {
    generalAppearanceConfig()
    changeAppearanceAccordingToState(currentState)

    setClickListener()
  }

  private fun setClickListener() {
    // The when is evaluated at click time, so it always follows the latest setState.
    setOnClickListener {
      when (currentState) {
        States.PAUSE -> uploadListener?.onPause()
        States.DELETE -> uploadListener?.onDelete()
        States.RESUME -> uploadListener?.onResume()
        States.STOP -> uploadListener?.onStop()
        States.TAG -> uploadListener?.onTag()
        States.MOVE_ALBUM -> uploadListener?.onAlbumMove()
        else -> {
          // Disabled states have no click action
        }
      }
    }
  }

  /**
   * Enabled, clickable and focusable change together, so a disabled state neither reacts to touch
   * nor takes keyboard focus.
   */
  private fun toggleClickState(enableClick: Boolean) {
    isEnabled = enableClick
    isClickable = enableClick
    isFocusable = enableClick
  }

  /**
   * Stores the state before repainting, so both the look and the next click use it. Passing the
   * current state again only repaints.
   */
  fun setState(state: States) {
    currentState = state
    changeAppearanceAccordingToState(state)
  }

  /**
   * Replaces any earlier listener; only one is held.
   */
  fun setStateClickListener(listener: StateClickListener) {
    uploadListener = listener
  }
}
