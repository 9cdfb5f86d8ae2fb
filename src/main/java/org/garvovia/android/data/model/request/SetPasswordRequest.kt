/*
 * Pairs a token with a new password; both are required, non-null strings.
 */
package org.garvovia.android.data.model.request

data class SetPasswordRequest(
    var token : String,
    var password: String,
)
