/*
 * Shows one task's details by hosting TaskDetailFragment in fragmentContainer. Other screens open
 * it through the companion's newIntent, which puts the optional task id and task into the intent
 * extras and starts the activity directly.
 */
package org.garvovia.android.ui.home.profile.tasks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import org.garvovia.android.R
import org.garvovia.android.data.model.TasksResponse
import org.garvovia.android.databinding.ActivityTaskDetailBinding
import org.garvovia.android.ui.base.MvvmBaseActivity

class TaskDetailActivity : MvvmBaseActivity<ActivityTaskDetailBinding>() {

    companion object {
        const val KEY_TASK_ID = "org.garvovia.android.ui.home.profile.tasks.KEY_TASK_ID"
        const val KEY_TASK = "org.garvovia.android.ui.home.profile.tasks.KEY_TASK"

        /**
         * Starts the activity rather than returning the Intent. Both extras are written even when
         * their argument is null, so the keys are present either way.
         */
        fun newIntent(context: Context, taskId: Int? = null, task: TasksResponse? = null) {
            val intent = Intent(context, TaskDetailActivity::class.java).apply {
                putExtra(KEY_TASK_ID, taskId)
                putExtra(KEY_TASK, task)
            }
            context.startActivity(intent)
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityTaskDetailBinding
        get() = ActivityTaskDetailBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After a configuration change the fragment manager restores the existing fragment. This
        // check keeps a second TaskDetailFragment from being added on top of it.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, TaskDetailFragment())
                .commit()
        }
    }
}
