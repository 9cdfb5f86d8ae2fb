/*
 * Holds app-wide LiveData channels whose values are wrapped in Event, so each posted value gives
 * its content only on the first read, whichever observer reads it.
 */
package org.garvovia.android.utils

import androidx.lifecycle.MutableLiveData

/**
 * App-wide one-shot events between services and screens.
 */
object AppEvents {
    val saveTagServiceError = MutableLiveData<Event<String>>()
    val galleryUpdateLiveData = MutableLiveData<Event<Boolean>>()
    val galleryReviewUpdateLiveData = MutableLiveData<Event<Boolean>>()
    val litterCountLiveData = MutableLiveData<Event<Int>>()
    val userRoleChangedLiveData = MutableLiveData<Event<Boolean>>()
    val userTaskUpdateLiveData = MutableLiveData<Event<Boolean>>()
    val campaignJoinedLiveData = MutableLiveData<Event<Boolean>>()
}
