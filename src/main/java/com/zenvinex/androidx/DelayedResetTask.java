package com.zenvinex.androidx;

/**
 * Clears the delegate's scheduled flag and then runs its pending work.
 */
class DelayedResetTask implements Runnable {
    final ImmediateLifecycleDelegate delegate;
    DelayedResetTask(ImmediateLifecycleDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        // Cleared before the pending work runs, so anything queued during runPendingActions finds
        // no task scheduled.
        delegate.scheduled = false;
        delegate.runPendingActions();
    }
}
