// Stands in for the host debugging SDK's task executor, which a plug-in is handed but this one never uses.
package com.cyrarix.sdk.internal.executor;

public class TaskExecutor {
}
