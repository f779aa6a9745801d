/*
 * Reacts to a selection animation on an AvatarMarker's avatar marker. When hiding, the point
 * marker is removed as the animation starts. At the end, the listener detaches itself and posts
 * the selected flag plus view and marker refreshes to the marker's handler.
 */
package com.jallanex.drivermap;

import android.util.Log;

import com.amap.api.maps.model.animation.Animation;

class MarkerAnimationListener implements Animation.AnimationListener {
    final AvatarMarker marker;
    final boolean visible;

    MarkerAnimationListener(AvatarMarker marker, boolean visible) {
        this.marker = marker;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart() {
        if (!visible && marker.pointMarker != null) {
            marker.pointMarker.remove();
        }
    }

    @Override
    public void onAnimationEnd() {
        Log.i("AMapView", "animation end called!");
        // Detaching keeps this listener from firing for any later animation on the same marker.
        marker.avatarMarker.setAnimationListener(null);
        marker.handler.post(() -> {
            marker.selected = visible;
            marker.updateAvatarView(visible);
            marker.refreshMarker();
            marker.refreshPointMarker();
        });
    }
}
