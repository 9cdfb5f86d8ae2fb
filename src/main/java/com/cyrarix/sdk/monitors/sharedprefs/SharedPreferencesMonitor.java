/*
 * Exposes the app's SharedPreferences files through the SDK request router and pushes change
 * events for them. The lifecycle runs initialize, then setup, then start and stop: initialize
 * builds the preference source, its file observer and the reader and writer; setup creates one
 * PreferenceObserver per existing file, registers the request handlers and hooks the file
 * listener; start sends a full snapshot and begins observing. The running flag doubles as the lock
 * guarding the observer collection, so additions and removals from the file listener do not
 * interleave with start or stop. Reads, snapshots and change events pass through the Filter, while
 * writes, clears, removals and deletions do not.
 */
package com.cyrarix.sdk.monitors.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.message.MessageHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.core.requestrouter.RequestRouter;
import com.cyrarix.sdk.internal.eventbus.EventDispatcher;
import com.cyrarix.sdk.internal.executor.TaskExecutor;
import com.cyrarix.sdk.monitors.sharedprefs.events.PreferenceChangedEvent;
import com.cyrarix.sdk.monitors.sharedprefs.events.PreferenceRemovedEvent;
import com.cyrarix.sdk.monitors.sharedprefs.events.PreferencesUpdatedEvent;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceGroup;
import com.cyrarix.sdk.monitors.sharedprefs.model.PreferenceValue;
import com.cyrarix.sdk.monitors.sharedprefs.requests.ClearPreferencesRequest;
import com.cyrarix.sdk.monitors.sharedprefs.requests.DeletePreferencesRequest;
import com.cyrarix.sdk.monitors.sharedprefs.requests.GetAllPreferencesRequest;
import com.cyrarix.sdk.monitors.sharedprefs.requests.GetPreferenceRequest;
import com.cyrarix.sdk.monitors.sharedprefs.requests.GetPreferencesRequest;
import com.cyrarix.sdk.monitors.sharedprefs.requests.RemovePreferenceRequest;
import com.cyrarix.sdk.monitors.sharedprefs.requests.SetPreferenceRequest;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSource;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSourceFactory;
import com.cyrarix.sdk.monitors.sharedprefs.source.SharedPreferencesSourceObserver;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SharedPreferencesMonitor extends Monitor {
    private final SharedPreferencesSourceFactory sourceFactory;
    private final PreferenceMapper mapper;
    /**
     * Serves two roles: its value tells registerListener whether a new observer must be registered
     * at once, and the object itself is the monitor for every change to listeners.
     */
    private final AtomicBoolean running = new AtomicBoolean();
    // Keeps the observer list in sync with preference files appearing and disappearing
    private final SharedPreferencesSourceObserver.Listener sourceListener = new SharedPreferencesSourceObserver.Listener() {
        @Override
        public void onPreferencesRemoved(String string) {
            unregisterListener(string);
            // A full snapshot is resent after each file change, so the receiver gets the complete
            // current file list rather than a delta.
            sendSnapshot();
        }

        @Override
        public void onPreferencesAdded(String string) {
            registerListener(string);
            sendSnapshot();
        }
    };
    private SharedPreferencesSource preferencesSource;
    private SharedPreferencesSourceObserver sourceObserver;
    /**
     * Built in setup from the files present then; afterwards changed only by registerListener and
     * unregisterListener, both under the running lock.
     */
    private Collection<PreferenceObserver> listeners;
    private PreferenceReader valueReader;
    private PreferenceWriter valueWriter;

    public SharedPreferencesMonitor(@NonNull SharedPreferencesSourceFactory sharedPreferencesSourceFactory,
                                              @NonNull Filter filterForShowingPreferencesList) {
        sourceFactory = sharedPreferencesSourceFactory;
        // The filter lives in the mapper, so it applies wherever the mapper builds values:
        // snapshots, group queries, single-key reads and change events.
        mapper = new PreferenceMapper(filterForShowingPreferencesList);
    }

    @Override
    protected void initialize(@NonNull Context context,
                              @NonNull RequestRouter requestRouter,
                              @NonNull MessageHandler messageHandler,
                              @NonNull TaskExecutor executor,
                              @NonNull EventDispatcher eventBus) {
        super.initialize(context, requestRouter, messageHandler, executor, eventBus);
        // These must exist before setup, which reads preferencesSource and sourceObserver.
        preferencesSource = sourceFactory.create(context);
        sourceObserver = preferencesSource.createSharedPreferencesSourceObserver();
        valueReader = new PreferenceReader(context);
        valueWriter = new PreferenceWriter(context);
    }

    @Override
    protected void setup() {
        // Observers are created unregistered here; start registers them, so changes made before
        // start produce no events.
        initListeners();
        on(GetPreferenceRequest.class, new AnsRequestHandler<GetPreferenceRequest, GetPreferenceRequest.Response>() {
            @Override
            public void handle(int requestId, GetPreferenceRequest request, AnsRequestResponder<GetPreferenceRequest.Response> responder) {
                PreferenceValue value;
                try {
                    valueReader.read(request.name, request.key);
                    value = mapper.filterValue(request.name,
                            getContext().getSharedPreferences(request.name, Context.MODE_PRIVATE), request.key);
                    // Null covers both an absent key and a key the filter hides, so a hidden key
                    // is answered as not found.
                    if (value == null) {
                        throw new PreferenceNotFoundException(request.key);
                    }
                    responder.respond(new GetPreferenceRequest.Response(request.name, request.key, value));
                } catch (PreferenceNotFoundException e) {
                    responder.error(e);
                }
            }
        });

        on(GetPreferencesRequest.class, new AnsRequestHandler<GetPreferencesRequest, PreferenceGroup>() {
            @Override
            public void handle(int requestId, GetPreferencesRequest request, AnsRequestResponder<PreferenceGroup> responder) {
                // Maps and filters every file just to pick one by name; a name with no group gets
                // an error string rather than an empty group.
                List<PreferenceGroup> preferenceGroupList = mapper.mapPreferences(preferencesSource.provideApplicationSharedPreferences());
                for (final PreferenceGroup preferenceGroup : preferenceGroupList) {
                    if (preferenceGroup.name.equals(request.name)) {
                        responder.respond(preferenceGroup);
                        return;
                    }
                }
                responder.error(String.format(Locale.US, "Shared preferences with name %s was not found", request.name));
            }
        });

        on(GetAllPreferencesRequest.class, new AnsRequestHandler<GetAllPreferencesRequest, GetAllPreferencesRequest.Response>() {
            @Override
            public void handle(int requestId, GetAllPreferencesRequest request, AnsRequestResponder<GetAllPreferencesRequest.Response> responder) {
                List<PreferenceGroup> preferenceGroups = mapper.mapPreferences(preferencesSource.provideApplicationSharedPreferences());
                responder.respond(new GetAllPreferencesRequest.Response(preferenceGroups));
            }
        });

        on(SetPreferenceRequest.class, new AnsRequestHandler<SetPreferenceRequest, SetPreferenceRequest.Response>() {
            @Override
            public void handle(int requestId, SetPreferenceRequest request, AnsRequestResponder<SetPreferenceRequest.Response> responder) {
                try {
                    // The value is written unfiltered and the response echoes the request's value
                    // instead of rereading the file; since apply is asynchronous, the write may
                    // not be on disk yet.
                    valueWriter.write(request.name, request.key, request.value);
                    responder.respond(new SetPreferenceRequest.Response(request.name, request.key, request.value));
                } catch (UnsupportedPreferenceTypeException exception) {
                    responder.error(exception);
                }
            }
        });

        on(ClearPreferencesRequest.class, new AnsRequestHandler<ClearPreferencesRequest, ClearPreferencesRequest.Response>() {
            @Override
            public void handle(int requestId, ClearPreferencesRequest request, AnsRequestResponder<ClearPreferencesRequest.Response> responder) {
                // Removes every key without deleting the file, so the source can still list it; an
                // unknown name also gets a success response because clearing an empty preferences
                // object changes nothing.
                clearPreferences(request.name);
                responder.respond(new ClearPreferencesRequest.Response(request.name));
            }
        });

        on(RemovePreferenceRequest.class, new AnsRequestHandler<RemovePreferenceRequest, RemovePreferenceRequest.Response>() {
            @Override
            public void handle(int requestId, RemovePreferenceRequest request, AnsRequestResponder<RemovePreferenceRequest.Response> responder) {
                SharedPreferences
                        preferences = getContext().getSharedPreferences(request.name, Context.MODE_PRIVATE);
                // Unlike clear, removal checks the key first, so an absent key is answered as an
                // error.
                if (!preferences.contains(request.key)) {
                    responder.error("No preference with given key");
                } else {
                    preferences.edit().remove(request.key).apply();
                    responder.respond(new RemovePreferenceRequest.Response(request.name, request.key));
                }
            }
        });

        on(DeletePreferencesRequest.class, new AnsRequestHandler<DeletePreferencesRequest, DeletePreferencesRequest.Response>() {

            @Override
            public void handle(int requestId,
                               DeletePreferencesRequest request,
                               AnsRequestResponder<DeletePreferencesRequest.Response> responder) {
                // Success depends entirely on the source's boolean result; any false is answered
                // as file not found.
                if (preferencesSource.deleteSharedPreferences(request.name)) {
                    responder.respond(new DeletePreferencesRequest.Response(request.name));
                } else {
                    responder.error("File not found");
                }
            }
        });

        // Hooked last, after listeners exists, because the listener callbacks add to and remove
        // from that collection.
        sourceObserver.setListener(sourceListener);
    }

    @Override
    protected void start() {
        // The initial snapshot goes out before observing begins; changes are reported as events
        // only once the observers below are registered.
        sendSnapshot();
        synchronized (running) {
            sourceObserver.start();
            for (PreferenceObserver observer : listeners) {
                observer.register();
            }
            // Set inside the lock after all registrations: a concurrent registerListener either
            // runs first, adding its observer unregistered so this loop registers it, or runs
            // after, sees true and registers itself.
            running.set(true);
        }
    }

    @Override
    protected void stop() {
        synchronized (running) {
            sourceObserver.stop();
            for (PreferenceObserver observer : listeners) {
                observer.unregister();
            }
            // From now on registerListener only adds new observers without registering them, so
            // the next start registers them along with the rest.
            running.set(false);
        }
    }

    @Override
    public String getId() {
        return "shared-prefs";
    }

    private void unregisterListener(String preferenceName) {
        synchronized (running) {
            // An explicit iterator is needed because removing from the LinkedList inside a
            // for-each throws ConcurrentModificationException; every observer with a matching name
            // is removed, not only the first.
            Iterator<PreferenceObserver> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                PreferenceObserver observer = iterator.next();
                if (observer.name.equals(preferenceName)) {
                    observer.unregister();
                    iterator.remove();
                }
            }
        }
    }

    private void initListeners() {
        // One observer per file that the source reports at setup time.
        listeners = createListeners(preferencesSource.provideApplicationSharedPreferences());
    }

    private void sendSnapshot() {
        // Every snapshot rereads and refilters all files, so its cost grows with the total size of
        // all preferences.
        sendEvent(new PreferencesUpdatedEvent(
                mapper.mapPreferences(preferencesSource.provideApplicationSharedPreferences())
        ));
    }

    private Collection<PreferenceObserver> createListeners(
            Map<String, SharedPreferences> prefsList) {
        final LinkedList<PreferenceObserver> preferenceListenerList = new LinkedList<>();
        for (Map.Entry<String, SharedPreferences> entry : prefsList.entrySet()) {
            preferenceListenerList.add(new PreferenceObserver(entry.getKey(), entry.getValue()));
        }

        return preferenceListenerList;
    }

    private void registerListener(String preferenceName) {
        synchronized (running) {
            final SharedPreferences preferences =
                    getContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            PreferenceObserver observer = new PreferenceObserver(preferenceName, preferences);
            if (running.get()) {
                observer.register();
            }
            listeners.add(observer);
        }
    }

    private void clearPreferences(String name) {
        getContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Turns Android change callbacks for one file into monitor events; it keeps the file's name
     * because the callback supplies only the SharedPreferences object.
     */
    private final class PreferenceObserver implements SharedPreferences
            .OnSharedPreferenceChangeListener {
        private final String name;
        private final SharedPreferences preferences;

        private PreferenceObserver(String name, SharedPreferences preferences) {
            this.name = name;
            this.preferences = preferences;
        }

        void register() {
            // Android holds change listeners weakly, so membership in the listeners collection is
            // what keeps each registered observer alive.
            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        void unregister() {
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            final Map<String, ?> preferencesMap = preferences.getAll();
            // A key missing from getAll after a change means it was removed; removal events are
            // sent even for keys the filter hides.
            if (!preferencesMap.containsKey(key)) {
                sendEvent(new PreferenceRemovedEvent(name, key));
            } else {
                final PreferenceValue value = mapper.filterValue(name, preferences, key);
                // A change to a key the filter hides is dropped, so hidden keys can produce
                // removal events but never change events.
                if (value != null) {
                    sendEvent(new PreferenceChangedEvent(name, key, value));
                }
            }
        }
    }

    public interface Filter {
        /**
         * Receives the whole typed map for one file and returns the entries to expose; keys left
         * out of the result count as hidden wherever the mapper looks them up.
         */
        @NonNull Map<String, PreferenceValue> filter(@NonNull String preferenceName,
                                                                  @NonNull Map<String, PreferenceValue> values);
    }

    public static final class DefaultFilter implements Filter {
        @NonNull
        @Override
        public Map<String, PreferenceValue> filter(@NonNull String preferenceName,
                                                             @NonNull Map<String, PreferenceValue> values) {
            // Returns the input map itself, exposing every entry unchanged.
            return values;
        }
    }
}
