// Stands in for the content the real backend holds (roles and their permissions, default settings,
// a seeded multi-role account). Later areas add their content here.
package org.garvovia.backend

object Seed {

    class Role(val id: Long, val key: String, val name: String, val permissions: List<String>)

    class SeedUser(val username: String, val email: String, val fullName: String, val password: String, val roles: List<Long>)

    val permissionKeys = listOf(
        "challenge_local_create", "challenge_multiple_local_create", "challenge_featured_create",
        "challenge_connected_create", "user_profile_edit", "litter_fab_view", "challenge_bookmark_create",
        "challenge_participate_create", "segment_view", "challenge_created_list", "challenge_connected_list",
        "challenge_featured_list", "challenge_local_list", "challenge_saved_list", "challenge_participating_list",
        "litter_suggestions_list", "litter_tag_view", "user_logout_view", "user_profile_claim",
        "challenge_code_create", "multi_litter_list", "single_litter_list", "partner_profile_edit",
        "local_challenge_location_skip", "connected_challenge_location_skip", "resources_view",
        "resources_faq_view", "private_local_view", "private_connected_view", "private_featured_view",
        "settings_opendata_update", "litter_native_gallery_view", "litter_image_download_view",
        "challenge_campaign_create", "challenge_campaign_join", "challenge_campaign_view",
        "challenge_campaign_list", "basic_segment_view", "notification_list",
        "featured_challenge_list_notification", "connected_challenge_list_notification",
        "local_challenge_list_notification", "upgrade_user_view", "research_management_view"
    )

    private val base = listOf(
        "litter_fab_view", "challenge_bookmark_create", "challenge_participate_create", "segment_view",
        "basic_segment_view", "challenge_featured_list", "challenge_local_list", "challenge_connected_list",
        "challenge_saved_list", "challenge_participating_list", "litter_suggestions_list", "litter_tag_view",
        "multi_litter_list", "litter_native_gallery_view", "resources_view", "resources_faq_view",
        "challenge_campaign_view", "challenge_campaign_join", "notification_list",
        "featured_challenge_list_notification", "connected_challenge_list_notification",
        "local_challenge_list_notification"
    )

    private val individual = base + listOf(
        "user_profile_edit", "user_logout_view", "challenge_local_create", "challenge_created_list",
        "challenge_code_create", "private_local_view", "settings_opendata_update", "litter_image_download_view"
    )

    val roles = listOf(
        Role(1, "individual", "Individual", individual),
        Role(2, "expert_individual", "Expert", individual + listOf(
            "challenge_multiple_local_create", "challenge_connected_create", "single_litter_list",
            "local_challenge_location_skip", "research_management_view"
        )),
        Role(3, "partner", "Partner", individual + listOf(
            "challenge_multiple_local_create", "challenge_featured_create", "challenge_connected_create",
            "partner_profile_edit", "private_connected_view", "private_featured_view", "challenge_campaign_create",
            "challenge_campaign_list", "connected_challenge_location_skip", "research_management_view"
        )),
        Role(4, "super_admin", "Super admin", permissionKeys),
        Role(5, "anonymous", "Guest", base + listOf("user_profile_claim", "upgrade_user_view"))
    )

    const val INDIVIDUAL = 1L
    const val ANONYMOUS = 5L

    fun role(id: Long) = roles.find { it.id == id } ?: throw ApiError(404, "Role not found")

    fun defaultSettings() = Settings(ai_suggestions = true, high_accuracy = true, upload_wifi = false, open_data = true)

    val users = listOf(
        SeedUser("greenpartner", "partner@garvovia.example", "Green Partner", "partner-pass", listOf(INDIVIDUAL, 3L))
    )

    // Challenges area: an organiser with the partner role and the challenges it runs (days are
    // counted from the server's start; a negative end day is an expired challenge).
    class SeedChallenge(
        val name: String, val type: String, val mission: String, val locality: String?, val location: Location?,
        val radius: Int, val startDay: Int, val endDay: Int, val target: Int, val codes: List<String>, val isPrivate: Boolean = false
    )

    val organiser = SeedUser("cleancoast", "team@cleancoast.example", "Clean Coast Partners", "coast-pass", listOf(INDIVIDUAL, 3L))

    val challenges = listOf(
        SeedChallenge("Clean Coast Month", "FEATURED", "Pick up litter along any coast this month.", null, null,
            0, -5, 25, 5000, listOf("COAST2026")),
        SeedChallenge("River Sweep", "LOCAL", "Clear the riverbanks by the old mill.", "Millbrook", Location(52.3702, 4.8952),
            2000, -2, 12, 300, listOf("RIVER12")),
        SeedChallenge("Park Patrol", "LOCAL", "Keep the city park free of litter.", "Eastfield", Location(52.3600, 4.9300),
            1500, -1, 20, 150, listOf("PARK7")),
        SeedChallenge("Harbour Days", "FEATURED", "Last season's harbour clean-up.", null, null,
            0, -40, -10, 800, listOf("HARBOUR1")),
        SeedChallenge("Staff Litter Hunt", "LOCAL", "An office team's private hunt.", "Millbrook", Location(52.3710, 4.8960),
            500, -1, 9, 50, listOf("STAFF9"), isPrivate = true)
    )
}
