/*
 * Shows the challenge types a user may create and hides or shows each type's card from local
 * permissions, one launch count and a server check. onCreate sets up the toolbar, attaches the
 * click listeners and then runs the permission checks. Each button writes its challenge type into
 * the shared CreateChallengeState before it opens the next screen. The activity finishes once
 * CreateChallengeState reports a created challenge.
 */
package org.garvovia.android.ui.challengeBuilder

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import org.garvovia.android.R
import org.garvovia.android.data.model.CampaignPermissionResponse
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.ActivityCreateChallengeBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challengeBuilder.createChallenge.ChallengeBuilderActivity
import org.garvovia.android.ui.home.challenge.GlobalListActivity
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.userHasPermission
import timber.log.Timber
import javax.inject.Inject

class CreateChallengeActivity : MvvmBaseActivity<ActivityCreateChallengeBinding>() {

    /**
     * Used only when the user holds CHALLENGE_CAMPAIGN_CREATE, to ask the server whether a
     * campaign may be created.
     */
    @Inject
    lateinit var challengeRepo: ChallengeRepository

    override val bindingInflater: (LayoutInflater) -> ActivityCreateChallengeBinding get() {
        return ActivityCreateChallengeBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(dataBinding?.toolbar)
        supportActionBar?.apply {
            setTitle(null)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        setupListeners()
        checkRolePermissions()

        dataBinding?.run {
            txtCreateChallengeHeading?.applySpan(R.string.challenge_builder_create_a)
        }
    }

    /**
     * Treats the toolbar's up arrow like the back button, so the activity closes instead of going
     * to a parent screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun checkCampaignPermissionFromServer() {
        // Passing the activity as lifecycle owner ties the observer to this screen, and every
        // emitted Resource, loading included, goes to handleCampaignPermissionResponse.
        challengeRepo.checkCampaignPermission().observe(this) { response ->
            handleCampaignPermissionResponse(response)
        }
    }

    private fun checkRolePermissions() {
        // If the extra is missing the count is 0, so the single-local-challenge limit never
        // applies.
        val challengeCount = intent.getIntExtra("challengeCount", 0)
        // Users without the multiple-local permission may only own one local challenge
        val isAnotherChallengeExist = (userHasPermission(PermissionType.CREATE_MULTIPLE_LOCAL_CHALLENGE).not() && challengeCount > 0)
        // Example: a user without the multiple-local permission and with a count of 1 loses cards
        // 1 and 2 whatever other permissions they hold, while a count of 0 falls through to each
        // card's own permission.
        if (isAnotherChallengeExist) {
            dataBinding?.cardViewContainer1?.visibility = View.GONE
        } else if (userHasPermission(PermissionType.CREATE_LOCAL_CHALLENGE).not()) {
            dataBinding?.cardViewContainer1?.visibility = View.GONE
        }

        if (isAnotherChallengeExist) {
            dataBinding?.cardViewContainer2?.visibility = View.GONE
        } else if (userHasPermission(PermissionType.CREATE_CONNECTED_CHALLENGE).not()) {
            dataBinding?.cardViewContainer2?.visibility = View.GONE
        }

        // The featured card ignores the challenge count and depends only on its permission.
        if (userHasPermission(PermissionType.CREATE_FEATURED_CHALLENGE).not()) {
            dataBinding?.cardViewContainer3?.visibility = View.GONE
        }
        // The campaign card needs both this local permission and a true canCreate from the server.
        if (userHasPermission(PermissionType.CHALLENGE_CAMPAIGN_CREATE)) {
            checkCampaignPermissionFromServer()
        }
    }

    private fun handleCampaignPermissionResponse(response: Resource<CampaignPermissionResponse?>) {
        when (response.status) {
            Status.SUCCESS -> {
                // If the response data is null or canCreate is false, card 4's visibility is left
                // as it is.
                if (response.data?.data?.canCreate == true) {
                    dataBinding?.cardViewContainer4?.visibility = View.VISIBLE
                }
            }

            Status.ERROR, Status.HOST_ERROR -> {
                CustomToast().error(response.message)
            }

            Status.LOADING -> {
                Timber.d("Loading permission")
            }

            else -> {
                Timber.d("Could not fetch permission")
            }
        }
    }

    private fun setupListeners() {
        dataBinding?.challengeBuilderLocalBtn?.setOnClickListener {
            // Each button sets the type in the shared state before navigating, so the type travels
            // through CreateChallengeState and not through intent extras.
            CreateChallengeState.startedChallengeLiveData.value = "CHALLENGE_TYPE_LOCAL"
            startChallengeBuilder()
        }

        dataBinding?.challengeBuilderLocalConnectedBtn?.setOnClickListener {
            CreateChallengeState.startedChallengeLiveData.value = "CHALLENGE_TYPE_LOCAL_CONNECTED"
            // The connected type goes to the global list first and skips the builder here.
            startActivity(Intent(this, GlobalListActivity::class.java))
        }

        dataBinding?.challengeBuilderCreateGlobalBtn?.setOnClickListener {
            CreateChallengeState.startedChallengeLiveData.value = "CHALLENGE_TYPE_GLOBAL"
            startChallengeBuilder()
        }

        dataBinding?.challengeBuilderCreateCampaignBtn?.setOnClickListener {
            CreateChallengeState.startedChallengeLiveData.value = "CHALLENGE_TYPE_CAMPAIGN"
            startChallengeBuilder()
        }

        CreateChallengeState.challengeCreatedMessage.observe(this) { event ->
            val title = event.contentIfNotHandled
            // A null title leaves this screen open, and a non-null one closes it after a challenge
            // was created.
            if (title != null) {
                finish()
            }
        }
    }

    /**
     * The intent carries no extras, so the builder gets the chosen type only through
     * CreateChallengeState.
     */
    fun startChallengeBuilder() {
        val intent = Intent(this, ChallengeBuilderActivity::class.java)
        startActivity(intent)
    }
}
