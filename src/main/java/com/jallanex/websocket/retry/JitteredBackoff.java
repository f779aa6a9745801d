/*
 * Exponential backoff with jitter: the result lies between half of the capped exponential delay
 * and the full capped delay.
 */
package com.jallanex.websocket.retry;

public class JitteredBackoff implements DelayStrategy {
    private RetryConfig config;

    public JitteredBackoff(RetryConfig config) {
        this.config = config;
    }

    private double randomBetween(double min, double max) {
        return (min + Math.random() * (max - min));
    }
    @Override
    public int computeDelay(int attempts) {
        // With base 1000 and attempts 3, min(max, 8000) / 2 = 4000, so the delay falls in [4000,
        // 8000).
        double jitter = Math.min(this.config.getMaxDelay(),
                config.getBaseDelay() * Math.pow(2, attempts)) / 2;
        return (int) (jitter + this.randomBetween(0, jitter));
    }
}
