// Stands in for the host debugging SDK's request router: hands each request to the handler
// registered for its class.
package com.cyrarix.sdk.core.requestrouter;

import java.util.HashMap;
import java.util.Map;

public class RequestRouter {
    private final Map<Class<?>, AnsRequestHandler<?, ?>> handlers = new HashMap<>();

    public <R, S> void register(Class<R> requestType, AnsRequestHandler<R, S> handler) {
        handlers.put(requestType, handler);
    }

    @SuppressWarnings("unchecked")
    public <R, S> void route(int requestId, R request, AnsRequestResponder<S> responder) {
        AnsRequestHandler<R, S> handler = (AnsRequestHandler<R, S>) handlers.get(request.getClass());
        if (handler == null) {
            responder.error("No handler for " + request.getClass().getSimpleName());
        } else {
            handler.handle(requestId, request, responder);
        }
    }
}
