package com.jallanex.drivermap;

import android.util.Log;

import com.squareup.picasso.Callback;

/**
 * Picasso callback that redraws a marker once its image has loaded.
 */
class AvatarImageCallback implements Callback {

    final AvatarMarker marker;

    AvatarImageCallback(AvatarMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onSuccess() {
        // Acts only for a marker still added and not yet flagged. Setting imageRefreshed first
        // makes a later success do nothing.
        if (marker.added && !marker.imageRefreshed) {
            marker.imageRefreshed = true;
            Log.i("AMapView", "Picasso callback: " + marker.markerId);
            marker.updateAvatarView(marker.selected);
            marker.refreshMarker();
        }
    }

    @Override
    public void onError(Exception e) {

    }
}
