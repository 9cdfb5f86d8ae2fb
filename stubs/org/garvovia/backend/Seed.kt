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
        SeedUser("greenpartner", "partner@garvovia.example", "Green Partner", "partner-pass", listOf(INDIVIDUAL, 3L)),
        SeedUser("fieldexpert", "expert@garvovia.example", "Field Expert", "expert-pass", listOf(2L))
    )

    // Profile area: partner organisations, FAQ and resources (keys name the app's string and
    // drawable resources), research places assigned to users.
    class SeedPartner(val name: String, val slug: String, val description: String, val creator: String)

    class SeedPlace(
        val name: String, val project: String, val projectId: Int, val partner: String, val lat: Double, val lng: Double,
        val address: String, val city: String, val country: String, val countryCode: String, val assignee: String, val status: String
    )

    val partners = listOf(
        SeedPartner("Green Shores Trust", "greenshores", "We keep the coast clean.", "greenpartner")
    )

    val resources = listOf(
        "faq" to "https://help.project.example/en/faq",
        "privacyPolicy" to "https://www.project.example/privacy-policy",
        "help" to "https://help.project.example/en"
    )

    val places = listOf(
        SeedPlace("North Beach", "Coastal survey", 1, "Green Shores Trust", 59.91, 10.75, "Strandveien 1", "Oslo", "Norway", "NO", "fieldexpert", "TODO"),
        SeedPlace("Harbour Park", "Coastal survey", 1, "Green Shores Trust", 59.90, 10.73, "Havnegata 4", "Oslo", "Norway", "NO", "fieldexpert", "TODO"),
        SeedPlace("River Mouth", "Coastal survey", 1, "Green Shores Trust", 59.92, 10.76, "Elvegata 9", "Oslo", "Norway", "NO", "fieldexpert", "DONE")
    )

    // community: success stories (their pages live on the web) and countries as rough boxes for the leaderboard

    class Story(val id: Long, val title: String, val URL: String, val photo: String?)

    val stories = listOf(
        "A school clears its river bank in a weekend", "Fishermen bring back nets from the bay",
        "A city counts its cigarette butts", "Students map plastic along the ring road",
        "A village bans single-use bags after a clean-up", "Divers lift tyres from the harbour",
        "Commuters tag litter on their way to work"
    ).mapIndexed { i, title -> Story(i + 1L, title, "https://stories.garvovia.example/${i + 1}", null) }

    class Country(val code: String, val name: String, val south: Double, val north: Double, val west: Double, val east: Double) {
        fun holds(lat: Double, long: Double) = lat in south..north && long in west..east
    }

    val countries = listOf(
        Country("GB", "United Kingdom", 49.9, 58.7, -8.2, 1.8),
        Country("FR", "France", 42.3, 51.1, -4.8, 8.2),
        Country("DE", "Germany", 47.3, 55.1, 5.9, 15.0),
        Country("ES", "Spain", 36.0, 43.8, -9.3, 3.3),
        Country("US", "United States", 24.5, 49.4, -124.8, -66.9),
        Country("IN", "India", 8.1, 35.5, 68.1, 97.4),
        Country("AU", "Australia", -43.7, -10.7, 113.3, 153.6)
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
            500, -1, 9, 50, listOf("STAFF9"), isPrivate = true),
        // Challenge builder area: a campaign organisers may join their challenges to.
        SeedChallenge("Plastic Free Seas", "CAMPAIGN", "Join your clean-ups to a season without plastic on the shore.", null, null,
            0, -3, 60, 10000, emptyList())
    )

    // Camera area: the tag vocabulary that tag search and the photos' suggestions draw from.
    val tags = listOf(
        "Plastic bottle", "Plastic bag", "Bottle cap", "Cigarette butt", "Drink can", "Glass bottle",
        "Coffee cup", "Food wrapper", "Straw", "Face mask", "Fishing line", "Cardboard", "Paper", "Rope"
    )
}
