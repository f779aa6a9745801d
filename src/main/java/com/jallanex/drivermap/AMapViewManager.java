/*
 * Bridges AvatarMapView to JavaScript as the native component "DriverMapView". React props arrive
 * here and are converted (an array of maps to Avatar objects, dp padding to a pixel Rect) before
 * being forwarded to the view. The one command, animateToVisibleRegion, schedules a camera
 * refresh. The four event names the view emits are registered as bubbling events under JS handler
 * names that match them.
 */
package com.jallanex.drivermap;

import android.graphics.Rect;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AMapViewManager extends SimpleViewManager<AvatarMapView> {

    private static final String INIT_COMPLETE = "onInitComplete";
    /**
     * JavaScript listens for "onBubbleTap", which AvatarMapView emits when a marker is tapped.
     */
    private static final String BUBBLE_TAP = "onBubbleTap";
    private static final String LOCATION_READY = "onLocationReady";
    private static final String LOCATION_UPDATED = "onLocationUpdated";

    /**
     * Command id 0; getCommandsMap publishes it under "animateToVisibleRegion", and receiveCommand
     * matches it.
     */
    private static final int ANIMATE_TO_VISIBLE_REGION = 0;

    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("animateToVisibleRegion", ANIMATE_TO_VISIBLE_REGION);
    }

    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Each bubbled name must equal the name AvatarMapView passes to receiveEvent, or the JS
        // handler of that name never fires.
        return MapBuilder.builder()
                .put(LOCATION_UPDATED, MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onLocationUpdated")))
                .put(LOCATION_READY, MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onLocationReady")))
                .put(INIT_COMPLETE, MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onInitComplete")))
                .put(BUBBLE_TAP, MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onBubbleTap")))
                .build();
    }

    @ReactProp(name = "avatars")
    public void setAvatars(AvatarMapView view, ReadableArray array) {
        // A null array still reaches the view as an empty list, which removes every marker.
        List<Avatar> avatars = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                Avatar avatar = Avatar.fromReadableMap(array.getMap(i));
                avatars.add(avatar);
            }
        }
        view.setAvatars(avatars);
    }

    @ReactProp(name = "edgePadding")
    public void setEdgePadding(AvatarMapView view, ReadableMap edgePadding) {
        Rect edges;
        // Without the prop, all four sides fall back to 60 dp, converted to pixels for this view.
        if (edgePadding == null) {
            edges = new Rect();
            edges.top = edges.bottom = edges.left = edges.right = (int) MapUtil.dpToPx(60, view);
        } else {
            edges = new Rect();

            // All four keys must be present; the values are dp and are truncated to whole pixels.
            edges.left = (int) MapUtil.dpToPx(edgePadding.getInt("left"), view);
            edges.top = (int) MapUtil.dpToPx(edgePadding.getInt("top"), view);
            edges.right = (int) MapUtil.dpToPx(edgePadding.getInt("right"), view);
            edges.bottom = (int) MapUtil.dpToPx(edgePadding.getInt("bottom"), view);
        }
        view.setEdgePadding(edges);
    }

    @ReactProp(name = "selectedAvatar")
    public void setSelectedAvatarById(AvatarMapView view, String selectedAvatarId) {
        view.setSelectedAvatarById(selectedAvatarId);
    }

    /**
     * Only stores the value: the view's computeZoom may replace it before the camera moves.
     */
    @ReactProp(name = "zoomLevel", defaultFloat = 14.f)
    public void setZoomLevel(AvatarMapView view, float zoomLevel) {
        view.setZoomLevel(zoomLevel);
    }


    @Override
    protected AvatarMapView createViewInstance(ThemedReactContext reactContext) {
        return new AvatarMapView(reactContext);
    }

    @Override
    public void receiveCommand(AvatarMapView root, int commandId, ReadableArray args) {
        switch (commandId) {
            case ANIMATE_TO_VISIBLE_REGION:
                // The arguments are ignored; the move happens after the view's 100 ms debounce,
                // not immediately.
                root.scheduleRefresh();
                break;
        }
    }

    @Override
    public String getName() {
        return "DriverMapView";
    }

}
