// Stands in for the host debugging SDK's Monitor base class, which is not part of this app: it keeps
// what the host hands a plug-in, routes its request handlers and passes its events on.
package com.cyrarix.sdk;

import android.content.Context;

import com.cyrarix.sdk.core.message.MessageHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.RequestRouter;
import com.cyrarix.sdk.internal.eventbus.EventDispatcher;
import com.cyrarix.sdk.internal.executor.TaskExecutor;

public abstract class Monitor {
    private Context context;
    private RequestRouter requestRouter;
    private MessageHandler messageHandler;

    /** The host's part: hands the plug-in what it needs, lets it set up, then starts it. */
    public final void launch(Context context, RequestRouter requestRouter, MessageHandler messageHandler,
                             TaskExecutor executor, EventDispatcher eventBus) {
        initialize(context, requestRouter, messageHandler, executor, eventBus);
        setup();
        start();
    }

    public final void shutdown() {
        stop();
    }

    protected void initialize(Context context, RequestRouter requestRouter, MessageHandler messageHandler,
                              TaskExecutor executor, EventDispatcher eventBus) {
        this.context = context;
        this.requestRouter = requestRouter;
        this.messageHandler = messageHandler;
    }

    protected abstract void setup();

    protected abstract void start();

    protected abstract void stop();

    public abstract String getId();

    protected Context getContext() {
        return context;
    }

    protected <R, S> void on(Class<R> requestType, AnsRequestHandler<R, S> handler) {
        requestRouter.register(requestType, handler);
    }

    protected void sendEvent(Object event) {
        messageHandler.send(getId(), event);
    }
}
