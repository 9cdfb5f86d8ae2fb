/*
 * Pairs each of five roles with its lowercase snake_case string.
 */
package org.garvovia.android.utils.constants

enum class UserRole(val roleType: String) {
    INDIVIDUAL("individual"),
    EXPERT_INDIVIDUAL("expert_individual"),
    PARTNER("partner"),
    SUPER_ADMIN("super_admin"),
    ANONYMOUS("anonymous")
}
