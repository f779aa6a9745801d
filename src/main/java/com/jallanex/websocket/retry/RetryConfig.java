/*
 * Holds backoff settings in milliseconds for JitteredBackoff. The base delay is 1000 by default,
 * and the upper cap stays unbounded until setMaxDelay lowers it.
 */
package com.jallanex.websocket.retry;

public class RetryConfig {
    private int baseDelay = 1000;
    private int maxDelay = Integer.MAX_VALUE;
    private int maxAttempts = Integer.MAX_VALUE;

    public RetryConfig() {

    }

    public void setBaseDelay(int baseDelay) {
        this.baseDelay = baseDelay;
    }

    public void setMaxDelay(int maxDelay) {
        this.maxDelay = maxDelay;
    }

    public int getBaseDelay() {
        return baseDelay;
    }

    public int getMaxDelay() {
        return maxDelay;
    }
}
