/*
 * Holds string constants for Facebook; FB_PLATFORM and FB_SOCIAL_PLATFORM_FACEBOOK both hold
 * FACEBOOK.
 */
package org.garvovia.android.utils.constants

object SocialMediaConstant {
    const val FB_PUBLIC_PROFILE = "public_profile"
    const val FB_EMAIL = "email"
    const val FB_PREFERENCE_NAME = "UserAccess"
    const val FB_ID = "id"
    const val FB_FIRST_NAME = "first_name"
    const val FB_LAST_NAME = "last_name"
    const val FB_NAME = "name"
    const val FB_PLATFORM = "FACEBOOK"

    const val FB_SOCIAL_PLATFORM_FACEBOOK = "FACEBOOK"
}
