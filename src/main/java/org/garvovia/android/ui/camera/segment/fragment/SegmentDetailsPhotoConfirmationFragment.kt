/*
 * Shows a just-captured segment photo and lets the user confirm or retake it. newInstance packs a
 * start-or-end flag, the photo id, the local path and the S3 path into the arguments, onCreate
 * copies them into fields, and onViewCreated loads the image and wires the buttons. Confirming a
 * start picture saves both paths in CreateSegmentState and pushes the name step, while confirming
 * an ending picture passes the paths to updateSegmentEndingPictureInDB and starts
 * SegmentNotesActivity. The back, retake and start-confirm handlers cast the host to
 * SegmentDetailsActivity, so the fragment must be hosted there.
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
import org.garvovia.android.R
import org.garvovia.android.database.removeLitterFromLocalStorage
import org.garvovia.android.database.updateSegmentEndingPictureInDB
import org.garvovia.android.databinding.FragmentSegmentDetailsPhotoConfirmationBinding
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.camera.segment.CreateSegmentState
import org.garvovia.android.ui.camera.segment.KEY_IS_SEGMENT_START_PICTURE
import org.garvovia.android.ui.camera.segment.SegmentDetailsActivity
import org.garvovia.android.ui.camera.segment.SegmentNotesActivity

class SegmentDetailsPhotoConfirmationFragment :
    BaseFragment<FragmentSegmentDetailsPhotoConfirmationBinding>() {

  private var segmentPhotoId: String = ""
  private var segmentPhotoLocalPath: String = ""
  private var segmentPhotoS3Path: String = ""
  /**
   * Starts as true, the same default onCreate uses when the flag is absent, so a fragment without
   * that argument takes the start-picture branch.
   */
  private var isSegmentStartPicture: Boolean = true

  private fun setupListeners() {
    dataBinding?.appBarLayout?.imgBack?.setOnClickListener {
      (activity as SegmentDetailsActivity).onBackPressed()
    }

    dataBinding?.btnConfirm?.setOnClickListener {
      // The flag decides where the paths go: into shared in-memory state for the start photo, or
      // into the database for the ending photo.
      if (isSegmentStartPicture) {
        CreateSegmentState.segmentStartPhotoLocalPath = segmentPhotoLocalPath
        CreateSegmentState.segmentStartPhotoS3Path = segmentPhotoS3Path
        (activity as SegmentDetailsActivity).addFragment(
            SegmentDetailsNameFragment.newInstance())
      } else {
        updateSegmentEndingPictureInDB(segmentPhotoLocalPath, segmentPhotoS3Path)
        context?.let { startActivity(SegmentNotesActivity.newIntent(it)) }
      }
    }

    dataBinding?.btnRetake?.setOnClickListener {
      // Retake passes this photo's id to removeLitterFromLocalStorage before returning, so the
      // discarded capture is handed off for removal rather than left with the segment.
      removeLitterFromLocalStorage(segmentPhotoId)
      (activity as SegmentDetailsActivity).onBackPressed()
    }
  }

  private fun setupViews() {
    dataBinding?.imgPhotoConfirmation?.let {
      // The same light grey drawable serves as placeholder and error image, so a slow or
      // unloadable path shows grey instead of an empty view.
      val requestOption = RequestOptions()
          .placeholder(ColorDrawable(ContextCompat.getColor(it.context, R.color.lightGrey)))
          .error(ColorDrawable(ContextCompat.getColor(it.context, R.color.lightGrey)))
      // Loads from the local file path, not the S3 path; dontAnimate shows the result without a
      // transition.
      Glide.with(it.context)
          .load(segmentPhotoLocalPath)
          .dontAnimate()
          .apply(requestOption)
          .into(it)
    }
  }

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSegmentDetailsPhotoConfirmationBinding
      get() = FragmentSegmentDetailsPhotoConfirmationBinding::inflate

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      isSegmentStartPicture = it.getBoolean(KEY_IS_SEGMENT_START_PICTURE, true)
      // A missing key leaves the field as an empty string instead of null.
      segmentPhotoId = it.getString(KEY_SEGMENT_PHOTO_ID) ?: ""
      segmentPhotoLocalPath = it.getString(KEY_SEGMENT_PHOTO_LOCAL_PATH) ?: ""
      segmentPhotoS3Path = it.getString(KEY_SEGMENT_PHOTO_S3_PATH) ?: ""
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Views are set up before listeners; both use safe calls on dataBinding, so nothing happens if
    // the binding is null.
    setupViews()
    setupListeners()
  }

  companion object {
    /**
     * The path parameters are named for the start photo but carry the ending photo's paths as well
     * when the flag is false.
     */
    fun newInstance(
        isSegmentStartPicture: Boolean,
        segmentPhotoId: String,
        segmentStartPhotoPath: String,
        segmentStartPhotoS3Path: String
    ): SegmentDetailsPhotoConfirmationFragment {
      val args = Bundle()
      args.putBoolean(KEY_IS_SEGMENT_START_PICTURE, isSegmentStartPicture)
      args.putString(KEY_SEGMENT_PHOTO_ID, segmentPhotoId)
      args.putString(KEY_SEGMENT_PHOTO_LOCAL_PATH, segmentStartPhotoPath)
      args.putString(KEY_SEGMENT_PHOTO_S3_PATH, segmentStartPhotoS3Path)
      val segmentDetailsPhotoConfirmationFragment =
        SegmentDetailsPhotoConfirmationFragment()
      segmentDetailsPhotoConfirmationFragment.arguments = args
      return segmentDetailsPhotoConfirmationFragment
    }
  }
}
