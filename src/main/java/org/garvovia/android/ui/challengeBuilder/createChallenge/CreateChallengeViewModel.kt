/*
 * Holds state that the challenge builder screens share: steps write the toolbar title and
 * progress, and moveToNextPageEvent carries requests to advance.
 */
package org.garvovia.android.ui.challengeBuilder.createChallenge

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import org.garvovia.android.utils.Event

class CreateChallengeViewModel @Inject constructor(application: Application) :
    ViewModel() {
    val toolbarTitleLiveData = MutableLiveData<String>()
    var previousProgress: Float = 0f
    val progress = MutableLiveData<Float>()
    val moveToNextPageEvent = MutableLiveData<Event<Boolean>>()
}
