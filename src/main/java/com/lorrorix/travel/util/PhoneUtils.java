/*
 * Builds a tel: URI from the number and starts the dial action with it.
 */
package com.lorrorix.travel.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the dialer with a number filled in; the person places the call. */
public final class PhoneUtils {

  public static void dial(Context context, String phone) {
    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
  }
}
