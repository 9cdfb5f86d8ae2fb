// Stands in for the host debugging SDK's outgoing message channel: receives a plug-in's events.
package com.cyrarix.sdk.core.message;

public interface MessageHandler {
    void send(String monitorId, Object message);
}
