/*
 * Relays lifecycle events to a KeyboardEventListener. callMethods receives each event from the
 * owner's lifecycle, and only ON_PAUSE reaches the receiver, through onLifecyclePause.
 */
package org.garvovia.android.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class KeyboardEventListener_LifecycleAdapter implements GeneratedAdapter {
    final KeyboardEventListener mReceiver;

    KeyboardEventListener_LifecycleAdapter(KeyboardEventListener receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are dropped at once, because no ON_ANY handler is routed here.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            // When a logger is present, it approves a method name once, so the same handler is not
            // invoked twice for one event; without a logger, the call always goes through.
            if (!hasLogger || logger.approveCall("onLifecyclePause", 1)) {
                mReceiver.onLifecyclePause();
            }
        }
    }
}
