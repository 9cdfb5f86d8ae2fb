/*
 * Polls the source's file names on the main thread once a second, diffing against the last set
 * seen: names that vanished are reported first, then new ones. Each check reschedules itself until
 * stop removes the pending one.
 */
package com.cyrarix.sdk.monitors.sharedprefs.source;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Tells its listener when a preferences file appears or disappears, by looking at the folder
 * once a second while started.
 */
public class SharedPreferencesSourceObserver {
    static final long INTERVAL_MS = 1000;
    private final SharedPreferencesSource source;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private Set<String> known = new HashSet<>();
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            Set<String> now = new HashSet<>(Arrays.asList(source.names()));
            for (String name : known) {
                // The listener is checked per name, so with none set, changes still move into
                // known and are never reported.
                if (!now.contains(name) && listener != null) {
                    listener.onPreferencesRemoved(name);
                }
            }
            for (String name : now) {
                if (!known.contains(name) && listener != null) {
                    listener.onPreferencesAdded(name);
                }
            }
            known = now;
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    SharedPreferencesSourceObserver(SharedPreferencesSource source) {
        this.source = source;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        // Seeding here keeps files already present from being reported as added on the first
        // check.
        known = new HashSet<>(Arrays.asList(source.names()));
        // Each call posts another check, so two starts without a stop run two chains.
        handler.postDelayed(check, INTERVAL_MS);
    }

    public void stop() {
        handler.removeCallbacks(check);
    }

    public interface Listener {
        void onPreferencesRemoved(String string);

        void onPreferencesAdded(String string);
    }
}
