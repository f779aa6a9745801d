/*
 * Tracks pending request envelopes by key and decides whether each one is retried, dropped or
 * timed out. A periodic timer scans the map and reports entries older than about thirty seconds
 * through the listener's onTimeout, then removes them. Retries use the envelope's RetryController:
 * each allowed retry advances the backoff and posts onRetry after that delay on a dedicated
 * handler thread. An envelope with no retries left is dropped instead. Listener callbacks are
 * skipped while no listener is set.
 */
package com.jallanex.websocket.ws;

import android.os.Handler;
import android.os.HandlerThread;

import com.jallanex.websocket.data.Envelope;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RequestManager {
    /**
     * A concurrent map is used because the timer thread iterates it while other threads add and
     * remove entries.
     */
    private ConcurrentMap<String, Envelope> requests = new ConcurrentHashMap<>();
    /**
     * Used both as the first delay and as the period of the expiry timer.
     */
    private int intervalMs = 30 * 1000;
    private Disposable cleanupTimer;
    /**
     * Started in the constructor, and its looper backs the handler, so delayed retry callbacks run
     * on this thread rather than the caller's.
     */
    private HandlerThread workerThread = new HandlerThread("HandlerThread");
    private Handler handler;
    private MessageCallback listener;

    public RequestManager() {
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
        // By default Observable.interval ticks on RxJava's computation scheduler, so
        // expireRequests runs off the handler thread.
        cleanupTimer = Observable.interval(intervalMs, intervalMs, TimeUnit.MILLISECONDS)
                .subscribe(tick -> {
                    expireRequests();
                });
    }

    public void removeRequest(String key) {
        Timber.e("removeRequest key = " + key);
        requests.remove(key);
    }

    public void retryRequest(String key) {
        Timber.d("retryRequest key = " + key);
        Envelope envelope = getRequest(key);

        if (envelope != null) {
            RetryController mRetryController = envelope.getState();

            if (mRetryController.shouldRetry()) {
                // The backoff advances before posting, so the delay read below is the delay for
                // this attempt.
                mRetryController.advanceBackoff();
                handler.postDelayed(() -> {
                    Timber.d("time to retry key=" + key);
                    Timber.d("current delay ms= " + mRetryController.getDelay());
                    // The field is copied once, so a concurrent setListener(null) after the null
                    // check cannot cause a null dereference.
                    MessageCallback listener = this.listener;
                    if (listener != null) {
                        listener.onRetry(envelope);
                    }
                }, mRetryController.getDelay());
            } else {
                // Once retries run out, the entry is dropped, so the timer will not later report a
                // timeout for it.
                removeRequest(key);
            }
        }
    }

    public void setListener(MessageCallback listener) {
        this.listener = listener;
    }

    private void expireRequests() {
        Timber.d("checkCache size:" + requests.size());

        // Iteration over a ConcurrentHashMap is weakly consistent, so removing entries inside the
        // loop does not throw.
        for (Map.Entry<String, Envelope> entry : requests.entrySet()) {
            String key = entry.getKey();
            Envelope envelope = entry.getValue();
            long interval = System.currentTimeMillis() - envelope.getTimestamp();
            // Integer division truncates the age. For example, 30999 ms gives 30 and is kept,
            // while 31000 ms gives 31 and expires. With a 30-second scan, an entry can survive
            // roughly a minute.
            if (interval / 1000L > 30L) {
                Timber.d(" key= " + key + " is run time out");
                MessageCallback listener = this.listener;
                if (listener != null) {
                    listener.onTimeout(envelope);
                }
                removeRequest(key);
            }
        }
    }

    public void addRequest(String key, Envelope envelope) {
        Timber.d("addRequest key = " + key);
        requests.put(key, envelope);
    }

    public Envelope getRequest(String key) {
        Timber.d("getRequest key = " + key);
        return requests.get(key);
    }

    public static String makeKey(int userId, int requestId) {
        // For example, userId 7 and requestId 42 give the key "7-42".
        return userId + "-" + requestId;
    }
}
