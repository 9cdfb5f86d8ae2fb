// Stands in for the host debugging SDK's request handler type.
package com.cyrarix.sdk.core.requestrouter;

public interface AnsRequestHandler<R, S> {
    void handle(int requestId, R request, AnsRequestResponder<S> responder);
}
