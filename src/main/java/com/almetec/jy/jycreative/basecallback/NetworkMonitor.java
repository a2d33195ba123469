/*
 * Single boolean query that implementers answer with the current connection state.
 */
package com.almetec.jy.jycreative.basecallback;

public interface NetworkMonitor {
    boolean isConnected();
}
