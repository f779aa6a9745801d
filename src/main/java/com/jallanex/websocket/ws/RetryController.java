/*
 * Counts retries against a fixed cap and derives each next delay from a jittered backoff with a
 * 100 ms base and a 5000 ms ceiling. advanceBackoff computes the delay from the current count
 * before incrementing it, so the first advance uses attempt 0.
 */
package com.jallanex.websocket.ws;

import com.jallanex.websocket.retry.RetryConfig;
import com.jallanex.websocket.retry.DelayStrategy;
import com.jallanex.websocket.retry.JitteredBackoff;

import timber.log.Timber;

public class RetryController {
  private int retryCount;
  private final int maxRetryCount;

  private int delay;

  private DelayStrategy backoffPolicy;

  public RetryController() {
    this(3, 100);
  }

  public RetryController(int maxRetryCount, int delay) {
    this.maxRetryCount = maxRetryCount;
    // This value only seeds getDelay until the first advanceBackoff. The backoff always uses its
    // fixed 100/5000 config, never this argument.
    this.delay = delay;
    RetryConfig config = new RetryConfig();
    config.setBaseDelay(100);
    config.setMaxDelay(5000);
    backoffPolicy = new JitteredBackoff(config);
  }

  public void advanceBackoff() {
    delay = backoffPolicy.computeDelay(retryCount);
    retryCount++;
  }

  public boolean shouldRetry() {
    Timber.d("mCurrentRetryCount = " + retryCount + " maxRetryCount=" + maxRetryCount);
    // Uses <, so with max 3 this is true at counts 0 to 2: three retries.
    return retryCount < maxRetryCount;
  }

  public int getDelay() {
    return delay;
  }
}
