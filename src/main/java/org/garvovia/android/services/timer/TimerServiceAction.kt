/*
 * Intent actions for TimerService, matched by name in onStartCommand.
 */
package org.garvovia.android.services.timer

enum class TimerServiceAction {
    START, STOP
}
