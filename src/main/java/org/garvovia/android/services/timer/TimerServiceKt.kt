/*
 * Stores the timer state as its enum name in GarvoviaManager.appManager and parses it back;
 * valueOf throws if the stored string names no constant.
 */
@file:JvmName("TimerServiceKt")

package org.garvovia.android.services.timer

import org.garvovia.android.utils.GarvoviaManager

fun getServiceState(): TimerServiceState {
    val started = GarvoviaManager.appManager.timeServiceState
    return TimerServiceState.valueOf(started)
}

fun setServiceState(state: TimerServiceState) {
    GarvoviaManager.appManager.timeServiceState = state.name
}
