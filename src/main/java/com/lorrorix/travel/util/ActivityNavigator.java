/*
 * Passes the intent straight to the activity's startActivity, without finishing the caller or
 * adding flags.
 */
package com.lorrorix.travel.util;

import android.app.Activity;
import android.content.Intent;

/** Opens screens; the calling screen stays open. */
public final class ActivityNavigator {

  public static void startActivity(Activity activity, Intent intent) {
    activity.startActivity(intent);
  }
}
