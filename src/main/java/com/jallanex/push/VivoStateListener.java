/*
 * PushManager passes an instance to the vivo client's turnOnPush, and this listener only logs the
 * state number it reports.
 */
package com.jallanex.push;

import android.util.Log;

import com.vivo.push.IPushActionListener;

class VivoStateListener implements IPushActionListener {

    final PushManager manager;

    VivoStateListener(PushManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStateChanged(int state) {
        Log.d("SDPushManager", "VIVO push state=" + state);
    }
}
