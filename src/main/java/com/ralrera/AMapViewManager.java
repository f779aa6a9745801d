/*
 * Connects a native MapView to React Native under the JS name "DriverMapView". Props for zoom,
 * edge padding, passengers and selection are converted from JS values and forwarded to the view.
 * Two integer commands are dispatched in receiveCommand, and four bubbling events are declared so
 * JS handlers of the same names receive them.
 */
package com.ralrera;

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

public class AMapViewManager extends SimpleViewManager<MapView> {

    /**
     * Command ids: getCommandsMap publishes these numbers to JS and receiveCommand switches on
     * them, so both places must use the same constants.
     */
    private static final int ANIMATE_TO_VISIBLE_REGION = 0;
    private static final int REMOVE_PASSENGER = 1;

    @Override
    protected MapView createViewInstance(ThemedReactContext reactContext) {
        return new MapView(reactContext);
    }

    @ReactProp(name = "zoomLevel", defaultFloat = 14.0f)
    public void setZoomLevel(MapView view, float zoomLevel) {
        view.setZoomLevel(zoomLevel);
    }

    @ReactProp(name = "edgePadding")
    public void setEdgePadding(MapView view, ReadableMap padding) {
        // 传入的padding 的 dp, 转成px
        Rect r;
        if(padding == null)  {
            // A null map, either unset or reset to null from JS, falls back to 60dp on every side.
            // The (int) cast drops any fractional pixel from the conversion.
            int p = (int)PixelUtil.dpToPx(60,view);
            r = new Rect(p,p,p,p);
        } else {
            // All four keys are read without hasKey checks, so JS must supply left, top, right and
            // bottom together.
            int left = (int)PixelUtil.dpToPx(padding.getInt("left"),view);
            int top = (int)PixelUtil.dpToPx(padding.getInt("top"),view);
            int right =(int)PixelUtil.dpToPx(padding.getInt("right"),view);
            int bottom = (int)PixelUtil.dpToPx(padding.getInt("bottom"),view);
            r = new Rect(left, top, right,bottom);
        }
        view.setEdgePadding(r);
    }


    @ReactProp(name = "passengers")
    public void setPassenger(MapView view, ReadableArray passengers) {
        // A null array gives the view an empty list rather than null. Elements keep their JS
        // order, each built by Passenger.fromMap.
        List<Passenger> passengerList = new ArrayList<>();
        if (passengers != null) {
            for (int i = 0; i < passengers.size(); i++) {
                passengerList.add(Passenger.fromMap(passengers.getMap(i)));
            }
        }
        view.setPassengers(passengerList);
    }

    /**
     * When the prop is absent or removed, React Native passes the default -1 to the view.
     */
    @ReactProp(name = "selectIndex", defaultInt = -1)
    public void setSelected(MapView view, int index) {
        view.setSelectedPassenger(index);
    }


    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Each event is registered under its bubbled phase with the same name, so the JS prop name
        // matches the native event name.
        return MapBuilder.<String, Object>builder()
                .put("onLocationUpdated",
                        MapBuilder.of("phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onLocationUpdated")))
                .put("onLocationReady",
                        MapBuilder.of("phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onLocationReady")))
                .put("onInitComplete",
                        MapBuilder.of("phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onInitComplete")))
                .put("onBubbleTap", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onBubbleTap")))
                .build();
    }


    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.<String, Integer>builder()
                .put("animateToVisibleRegion", ANIMATE_TO_VISIBLE_REGION)
                .put("removePassenger", REMOVE_PASSENGER)
                .build();
    }

    @Override
    public void receiveCommand(MapView root, int commandId, ReadableArray args) {
        switch (commandId) {
            case ANIMATE_TO_VISIBLE_REGION:
                root.animateToVisibleRegion();
                break;
            case REMOVE_PASSENGER:
                // A null first argument makes the command do nothing. Otherwise the argument is
                // read as an int and passed to removePassenger.
                if (args.isNull(0)) {
                    break;
                }
                int driverId = args.getInt(0);
                root.removePassenger(driverId);
                break;
            // Unknown command ids are ignored without error.
            default:
                break;
        }
    }

    @Override
    public String getName() {
        return "DriverMapView";
    }
}
