/*
 * Blocks the calling thread for a strategy-chosen delay before each retry. The attempt count grows
 * after each full wait, which makes later delays longer, until resetAttempts sets it back to zero.
 */
package com.jallanex.websocket.retry;

import timber.log.Timber;

public class RetryTimer {
    private DelayStrategy strategy;
    private int attempts;

    public RetryTimer(DelayStrategy strategy) {
        this.strategy = strategy;
    }

    public void waitBeforeRetry() {
        try {
            int delay = this.strategy.computeDelay(this.attempts);
            // Uses integer division, so a delay under 1000 ms is logged as 0 seconds.
            Timber.i("websocket delay %d seconds: ",delay/1000);
            Thread.sleep(delay);
            // Not reached when the sleep is interrupted, so an interrupted wait does not count as
            // an attempt.
            attempts ++;
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt status so the caller can see it should stop.
            Thread.currentThread().interrupt();
        }
    }

    public void resetAttempts() {
        Timber.i("websocket clearTimes called");
        this.attempts = 0;
    }
}
