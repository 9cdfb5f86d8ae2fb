package org.garvovia.android.ui.home.tagging

/**
 * Top-level, so every class in this package shares one tag limit.
 */
const val MAX_TAGS = 15

private const val TAG = "TaggingActivityFragment"
