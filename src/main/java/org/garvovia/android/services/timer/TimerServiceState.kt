/*
 * Running state of the timer, set by TimerService on start and stop.
 */
package org.garvovia.android.services.timer

enum class TimerServiceState {
    STARTED, STOPPED,
}
