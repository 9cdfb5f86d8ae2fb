package org.garvovia.android.ui.home.challenge

/**
 * File-private log tag; other files cannot reference it.
 */
private const val TAG = "ChallengesFragment"
