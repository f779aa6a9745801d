/*
 * Builds a click listener that ignores the view and only finishes the given activity.
 */
package com.lorrorix.travel.ui.carpool.cancel;

import android.app.Activity;
import android.view.View;

/** Closes the screen when the action bar's cancel is tapped. */
public final class CancelClickListener {

  public static View.OnClickListener create(Activity activity) {
    return view -> activity.finish();
  }
}
