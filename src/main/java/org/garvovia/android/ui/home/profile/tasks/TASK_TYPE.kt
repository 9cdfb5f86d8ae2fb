/*
 * Task states, each with its string form in taskName.
 */
package org.garvovia.android.ui.home.profile.tasks

enum class TASK_TYPE(val taskName: String){
    TO_DO("TODO"),
    DONE("DONE"),
    SKIPPED("SKIPPED")
}
