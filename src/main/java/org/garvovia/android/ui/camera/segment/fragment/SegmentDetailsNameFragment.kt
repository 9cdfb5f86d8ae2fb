/*
 * Shows the naming step of segment creation. It displays the segment's start photo as a circle and
 * stores the entered name in the shared CreateSegmentState before moving on to the
 * actions-to-perform step. The photo path is read from that same shared state, so it must be set
 * by an earlier step, or no image is loaded. On resume, the keyboard is raised only when the top
 * back stack entry carries this class's simple name, so the fragment must be added under that
 * name.
 */
package org.garvovia.android.ui.camera.segment.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.databinding.FragmentSegmentDetailsNameBinding
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.camera.segment.CreateSegmentState
import org.garvovia.android.ui.camera.segment.SegmentDetailsActivity
import org.garvovia.android.utils.extension.dismissKeyboard
import org.garvovia.android.utils.extension.showKeyboard

class SegmentDetailsNameFragment : BaseFragment<FragmentSegmentDetailsNameBinding>() {

    companion object {

        fun newInstance() = SegmentDetailsNameFragment()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSegmentDetailsNameBinding
        get() = FragmentSegmentDetailsNameBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // With an empty back stack the index is 0 - 1 = -1, so getBackStackEntryAt throws; the
        // catch prints the error and no keyboard is shown.
        try {
            // Only show the keyboard when this fragment is the top of the back stack
            activity?.supportFragmentManager?.let { fragmentManager ->
                val backStackEntry =
                    fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
                if (backStackEntry.name == SegmentDetailsNameFragment::class.simpleName) {
                    dataBinding?.edtSegmentName?.showKeyboard()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setupViews() {
        // The path is read once, when the view is created, so a later change to the shared state
        // is not shown until the view is rebuilt.
        val segmentStartPhotoLocalPath = CreateSegmentState.segmentStartPhotoLocalPath
        if (segmentStartPhotoLocalPath != null) {
            // Both the placeholder and the error image are light grey, so a slow load and a failed
            // load look the same.
            val requestOptions = RequestOptions()
            requestOptions.placeholder(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
            requestOptions.error(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
            requestOptions.circleCrop()

            // Glide.with(this) ties the load to this fragment's lifecycle, so the request ends
            // when the fragment goes away.
            dataBinding?.imgPhoto?.let { image ->
                Glide.with(this)
                    .load(segmentStartPhotoLocalPath)
                    .apply(requestOptions)
                    .apply(RequestOptions.circleCropTransform())
                    .into(image)
            }
        }
    }

    private fun setupListeners() {
        dataBinding?.appBarLayout?.imgBack?.setOnClickListener {
            (activity as SegmentDetailsActivity).onBackPressed()
        }
        dataBinding?.btnNext?.setOnClickListener {
            // An empty field yields an empty string, not null; null arises only when the binding
            // or the text field is missing.
            if (dataBinding?.edtSegmentName?.text?.toString() == null) {
                CreateSegmentState.segmentName = null
            } else {
                CreateSegmentState.segmentName = dataBinding?.edtSegmentName?.text?.toString()
            }
            // The keyboard is hidden before the next step is pushed, so it does not stay open over
            // that screen.
            dataBinding?.edtSegmentName?.dismissKeyboard()
            (activity as SegmentDetailsActivity).addFragment(SegmentActionsToPerformFragment.newInstance())
        }
    }
}
