// Stands in for the host debugging SDK's answer channel for one request.
package com.cyrarix.sdk.core.requestrouter;

public interface AnsRequestResponder<S> {
    void respond(S response);

    void error(Throwable error);

    void error(String message);
}
