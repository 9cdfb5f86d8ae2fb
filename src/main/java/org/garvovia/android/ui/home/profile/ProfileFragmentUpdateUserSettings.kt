/*
 * Sends the user settings held in shared preferences to the profile repository and returns its
 * response; the wrapper takes the fragment as an argument.
 */
package org.garvovia.android.ui.home.profile

import org.garvovia.android.data.model.UserSettingsResponse
import org.garvovia.android.utils.extension.fetchUserSettingsFromSharedPrefs

internal suspend fun ProfileFragment.updateUserSettings(): UserSettingsResponse {
    return profileRepo.updateUserSettingsSuspendedVersion(fetchUserSettingsFromSharedPrefs())
}

internal suspend fun updateUserSettingsCall(fragment: ProfileFragment): UserSettingsResponse? = fragment.updateUserSettings()
