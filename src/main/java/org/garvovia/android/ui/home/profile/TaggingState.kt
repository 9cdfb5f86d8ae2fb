package org.garvovia.android.ui.home.profile

/**
 * Tagging mode: STATE_NEW_USER_TAG while the user enters a tag.
 */
enum class TaggingState {
    STATE_NORMAL,
    //The state that a user tag will be entered by the user
    STATE_NEW_USER_TAG
}
