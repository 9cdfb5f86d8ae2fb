package org.garvovia.android.utils.ui

/**
 * Top-level, so one selection index is shared by every GarvoviaGraphLayout.
 */
var selectedPos = 0
