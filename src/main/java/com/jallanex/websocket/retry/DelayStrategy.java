/*
 * Maps an attempt count to a wait in milliseconds; RetryTimer passes the result straight to
 * Thread.sleep.
 */
package com.jallanex.websocket.retry;

public interface DelayStrategy {
    int computeDelay(int attempts);
}
