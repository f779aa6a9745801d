/*
 * Clicks call execute with a null input; the returned Disposable ends only the enabled updates,
 * leaving the click listener in place.
 */
package com.lorrorix.command;

import android.view.View;

import io.reactivex.disposables.Disposable;

/** Binds a view to a command: a click executes it, and the view is enabled only while it can run. */
public final class RxViewBinder {

  public static Disposable bind(View view, ObservableCombiner<?, ?> command) {
    view.setOnClickListener(v -> command.execute(null));
    return command.enabled().subscribe(view::setEnabled);
  }
}
