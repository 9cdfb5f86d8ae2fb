// Stands in for the host debugging SDK's event bus, which a plug-in is handed but this one never uses.
package com.cyrarix.sdk.internal.eventbus;

public class EventDispatcher {
}
