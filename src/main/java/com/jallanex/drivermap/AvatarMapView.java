/*
 * Map view that shows one marker per avatar plus the device location, and keeps the camera framing
 * them. Fixes flow from AMapLocationClient into onLocationChanged, which feeds the map's location
 * layer, emits events to JavaScript and may request a refresh. setAvatars rebuilds the markers and
 * re-applies the selection. moveCamera runs only through scheduleRefresh, a 100 ms debounce on the
 * main looper, or as a one-time replay in onMapLoaded. Selection is stored as an avatar id and
 * resolved to an index that is valid in both avatars and markers.
 */
package com.jallanex.drivermap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.List;

public class AvatarMapView extends TextureMapView implements AMap.OnMapLoadedListener, LocationSource, AMapLocationListener {
    /**
     * Set on the first successful fix; from then on moveCamera includes the device location in the
     * framing.
     */
    private boolean hasInitialLocation;
    private boolean mapLoaded;
    /**
     * Set when moveCamera runs before the map has loaded; onMapLoaded clears it and replays the
     * move once.
     */
    private boolean cameraPending;
    /**
     * Reference point for the 200 m jump check, resampled on every eleventh successful fix.
     */
    private AMapLocation lastLocation;
    private LocationSource.OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;

    /**
     * Entry i holds the marker for avatars.get(i); the marker-click listener and the selection
     * code rely on this order.
     */
    private List<AvatarMarker> markers = new ArrayList<>();
    private LatLng center;
    private float zoomLevel;
    private List<Avatar> avatars;
    private String selectedAvatarId;
    private Rect edgePadding;
    private int updateCount = 0;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks in scheduleRefresh can cancel the pending
     * run.
     */
    private Runnable refreshTask = this::moveCamera;
    public AvatarMapView(Context context) {
        super (context);
        // Drives the map's onCreate before setupMap and setupMyLocation use getMap; the matching
        // onDestroy runs in onDetachedFromWindow.
        this.onCreate(null);
        setupMap();
        setupMyLocation();
    }

    /**
     * Tries zooms from 19 down to 4 and keeps the first, the largest, at which the box around all
     * avatars and the device location fits inside the view's pixel size; it also stores the box
     * center. If no zoom fits, as when the view has no size yet, zoomLevel keeps its prior value.
     */
    private void computeZoom() {
        if (avatars == null) return;

        Location myLocation = getMap().getMyLocation();
        // 边界
        double maxLon = -180;
        // The extremes start inverted so the first point sets both bounds of each axis. For
        // example, a single avatar at (30, 120) gives minLat = maxLat = 30 and a zero-size box,
        // which fits at zoom 19.
        double minLon = 180;
        double maxLat = -90;
        double minLat = 90;
        if (myLocation != null) {
            maxLon = Math.max(maxLon, myLocation.getLongitude());
            minLon = Math.min(minLon, myLocation.getLongitude());
            maxLat = Math.max(maxLat, myLocation.getLatitude());
            minLat = Math.min(minLat, myLocation.getLatitude());
        }

        for (int i = 0; i < avatars.size(); i++) {
            Avatar avatar = avatars.get(i);
            maxLon = Math.max(maxLon, avatar.getLatLng().longitude);
            minLon = Math.min(minLon, avatar.getLatLng().longitude);
            maxLat = Math.max(maxLat, avatar.getLatLng().latitude);
            minLat = Math.min(minLat, avatar.getLatLng().latitude);
        }

        // 中心点
        center = new LatLng((maxLat+minLat) / 2, (maxLon+minLon) / 2);

        // 边界实际大小
        double actualWidth = AMapUtils.calculateLineDistance(new LatLng(center.latitude, maxLon), new LatLng(center.latitude, minLon));
        double actualHeight = AMapUtils.calculateLineDistance(new LatLng(maxLat, center.longitude), new LatLng(minLat, center.longitude));
        double[] actualSize = new double[]{actualWidth, actualHeight};

        // 地图容器大小
        double mapWidth = getWidth();
        double mapHeight = getHeight();

        // 计算zoom
        for (int zoom = 19; zoom > 3; zoom--) {
            double metersPerPixel = MapUtil.metersPerPixel(zoom);
            double[] mapSize = new double[]{ actualSize[0] / metersPerPixel, actualSize[1] / metersPerPixel };
            if (mapSize[0] < mapWidth && mapSize[1] < mapHeight) {
                zoomLevel = zoom;
                break;
            }
        }

    }

    /**
     * computeZoom runs before the load check, so even a deferred move leaves zoomLevel updated.
     */
    private void moveCamera() {
        computeZoom();
        Log.d("AMapView", "zoomLevel=" + zoomLevel);
        if (!mapLoaded) {
            cameraPending = true;
            return;
        }

        AMap map = getMap();
        map.stopAnimation();

        // 计算需要包含点总数
        int count = 0;
        LatLng centerPoint = null;
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

        if (avatars != null) {
            for (AvatarMarker marker : markers) {
                // Markers reported as removed are left out of the framing. centerPoint ends as the
                // last point included, which is the only one when count is 1.
                if (!marker.isMarkerRemoved()) {
                    count++;
                    centerPoint = marker.getData().getLatLng();
                    boundsBuilder.include(centerPoint);
                }
            }
        }
        if (hasInitialLocation) {
            Location myLocation = map.getMyLocation();
            if (myLocation != null) {
                count++;
                centerPoint = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                boundsBuilder.include(centerPoint);
            }
        }

        // One point: center on it at zoomLevel. Several points: fit their bounds inside
        // edgePadding, which must already be set. No points: change only the zoom.
        if (count == 1) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(centerPoint, zoomLevel));
        } else if (count > 1) {
            LatLngBounds bounds = boundsBuilder.build();
            map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, edgePadding.left, edgePadding.right, edgePadding.top, edgePadding.bottom));
        } else {
            map.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        }
    }

    /**
     * Allows only panning and pinch zoom about the center, hides the compass and zoom buttons, and
     * registers the load and marker-click listeners. If getMap returns null, none of this is set
     * up.
     */
    private void setupMap() {
        AMap aMap = getMap();
        if (aMap == null) {
            Log.w("AMapView", "getMap() is null");
            return;
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setIndoorSwitchEnabled(false);

        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setGestureScaleByMapCenter(true);
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setZoomInByScreenCenter(true);
        uiSettings.setScrollGesturesEnabled(true);

        aMap.setTrafficEnabled(false);
        aMap.showIndoorMap(false);
        aMap.setMaxZoomLevel(18);

        aMap.setOnMapLoadedListener(this);

        aMap.setOnMarkerClickListener(marker -> {
            // The marker's object must be an Integer index into avatars. An out-of-range index
            // gives a null id, which setSelectedAvatarById ignores after the event has been sent.
            int index = (Integer)marker.getObject();
            String avatarId = avatarIdAt(index);
            WritableMap event = Arguments.createMap();
            event.putString("avatarId", avatarId);
            emitEvent("onBubbleTap", event);
            setSelectedAvatarById(avatarId);
            return true; // 消耗了事件
        });
    }

    private void emitInitComplete() {
        emitEvent("onInitComplete", null);
    }

    private void setupMyLocation() {
        // Renders a 40 dp ImageView of the my_location drawable as the location icon, with a
        // transparent accuracy circle.
        ImageView imageView = new ImageView(getContext());
        int w = MapUtil.dpToPx(40, getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(w, w)); // width, height in px
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Drawable drawable = getResources().getDrawable(DrawableRes.my_location);
        imageView.setImageDrawable(drawable);

        AMap map = getMap();
        if (map == null) {
            Log.w("AMapView", "getMap() is null");
            return;
        }
        MyLocationStyle style = new MyLocationStyle();
        style.strokeColor(Color.TRANSPARENT);
        style.radiusFillColor(Color.TRANSPARENT);
        style.myLocationIcon(BitmapDescriptorFactory
                .fromView(imageView));
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        map.setMyLocationStyle(style);
        // Registering this view as the location source makes the map call activate and deactivate,
        // so the location client runs while the location layer is enabled.
        map.setLocationSource(this);
        map.setMyLocationEnabled(true);
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        // The client is created once; a repeated activate only swaps the listener.
        if (locationClient == null) {
            // initialize location
            locationClient = new AMapLocationClient(getContext().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // set location mode
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // set check interval
            option.setDeviceModeDistanceFilter(2f);
            // Fixes are requested every 2000 ms, with a 2 m distance filter for device mode.
            option.setInterval(2000);
            option.setNeedAddress(false);
            // set sensor
            option.setSensorEnable(true);
            // set wifi scan
            option.setWifiScan(true);
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(option);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore late fixes, and nulling the client
        // lets a later activate build a new one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        deactivate();
        onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (locationListener != null && location != null) {
            // Fixes with an error code are dropped without any event.
            if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                return;
            }
            // The first good fix always moves the location dot and emits onLocationReady. Later
            // fixes move it only when their accuracy is under 100 m. A less accurate fix instead
            // schedules a refresh when it lies more than 200 m from lastLocation, e.g. a fix with
            // 150 m accuracy that is 250 m away.
            if (!hasInitialLocation) {
                locationListener.onLocationChanged(location);
                hasInitialLocation = true;
                emitLocationReady(location);
            } else if (location.getAccuracy() < 100) {
                locationListener.onLocationChanged(location);
            } else if (lastLocation != null) {
                double distance = AMapUtils.calculateLineDistance(new LatLng(location.getLatitude(), location.getLongitude()), new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                if (distance > 200) {
                    scheduleRefresh();
                }
            }

            // Every successful fix, shown on the map or not, reaches JavaScript.
            emitLocationUpdated(location);

            // updateCount runs from 0 to 10 and then wraps, so fixes 1, 12, 23 and so on become
            // lastLocation.
            if (updateCount == 0) {
                lastLocation = location;
            }
            updateCount++;
            if (updateCount > 10) {
                updateCount = 0;
            }
        }
    }

    @Override
    public void onMapLoaded() {
        // The flag is set before the replay so moveCamera does not defer again; onInitComplete is
        // emitted after any replayed move has been issued.
        mapLoaded = true;
        if (cameraPending) {
            cameraPending = false;
            moveCamera();
        }
        emitInitComplete();
    }

    /**
     * Requires a non-null list. Old markers are removed and rebuilt, with marker i added at index
     * i, so the indexes used by clicks and selection stay aligned with avatars.
     */
    public void setAvatars(List<Avatar> avatars) {
        Log.i("AMapView", "Sam setAvatars called, size: " + avatars.size());
        this.avatars = avatars;

        for (AvatarMarker marker : markers) {
            marker.removeMarkers();
        }
        markers.clear();

        for (int i = 0; i < avatars.size(); i++) {
            Avatar avatar = avatars.get(i);
            AvatarMarker marker = new AvatarMarker(getContext(), avatar, getMap());
            markers.add(marker);
            marker.addMarker(i);
        }
        // Re-applies the stored id to the new markers. An id that is still present is animated
        // into selection again, while an id that has vanished changes no marker but stays stored.
        setSelectedAvatarById(selectedAvatarId);
        scheduleRefresh();
    }

    public void setEdgePadding(Rect edges) {
        this.edgePadding = edges;
    }

    public void setSelectedAvatarById(String selectedAvatarId) {
        // A null id or a missing avatar list is ignored, so passing null never clears the
        // selection.
        if (selectedAvatarId == null || avatars == null) return;
        int selectedIndex = indexOfAvatar(selectedAvatarId);
        // Unknown id: the previous selection is animated off, but selectedAvatarId keeps its old
        // value.
        if (selectedIndex < 0 || selectedIndex >= avatars.size()) {
            int lastPositionIndex = indexOfAvatar(this.selectedAvatarId);
            deselectMarker(lastPositionIndex);
            return;
        }
        // The same id again, as after setAvatars, animates the marker into selection once more.
        if (selectedAvatarId.equals(this.selectedAvatarId)) {
            selectMarker(selectedIndex);
            return;
        }
        if (this.selectedAvatarId != null) {
            int lastPlaceSelectedIndex = indexOfAvatar(this.selectedAvatarId);
            deselectMarker(lastPlaceSelectedIndex);
            selectMarker(selectedIndex);
        } else {
            // The first selection sets the marker as selected directly, without the selection
            // animation.
            markers.get(selectedIndex).setSelected(true);
        }
        this.selectedAvatarId = selectedAvatarId;
    }

    public void setZoomLevel(float zoomLevel) {
        // Takes effect on the next camera move, unless computeZoom finds a fitting zoom first.
        this.zoomLevel = zoomLevel;
    }

    private void emitLocationReady(AMapLocation location) {
        WritableMap event = Arguments.createMap();
        event.putDouble("latitude", location.getLatitude());
        event.putDouble("longitude", location.getLongitude());
        event.putDouble("accuracy", location.getAccuracy());
        emitEvent("onLocationReady", event);

        // Refreshes so the camera frames the first location; hasInitialLocation is already true at
        // this point.
        scheduleRefresh();
    }

    /**
     * The context must be a ReactContext. Events are addressed by this view's id, so each one
     * reaches the JS component that owns this view.
     */
    private void emitEvent(String eventName, WritableMap event) {
        ((ReactContext) getContext())
                .getJSModule(RCTEventEmitter.class)
                .receiveEvent(getId(), eventName, event);
    }

    public void scheduleRefresh() {
        // Debounce: calls at 0, 50 and 80 ms leave a single moveCamera at 180 ms on the main
        // looper.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, 100);
    }

    private String avatarIdAt(int index) {
        if (index < 0 || index >= avatars.size()) return null;
        return avatars.get(index).getId();
    }

    /**
     * Linear search for the first matching id; returns -1 when avatars is null or nothing matches.
     */
    private int indexOfAvatar(String avatarId) {
        if (avatars == null) return -1;
        int count = avatars.size();
        for (int i = 0; i < count; i++) {
            if (avatars.get(i).getId().equals(avatarId)) {
                return i;
            }
        }
        return -1;
    }

    private void deselectMarker(int index) {
        // Out-of-range indexes, including -1 from indexOfAvatar, are ignored.
        if (index < 0 || index >= markers.size()) return;
        AvatarMarker marker = markers.get(index);
        marker.animateSelection(false);
    }

    private void emitLocationUpdated(AMapLocation location) {
        WritableMap event = Arguments.createMap();
        event.putDouble("latitude", location.getLatitude());
        event.putDouble("longitude", location.getLongitude());
        event.putDouble("accuracy", location.getAccuracy());
        emitEvent("onLocationUpdated", event);
    }

    private void selectMarker(int index) {
        if (index < 0 || index >= markers.size()) return;
        AvatarMarker marker = markers.get(index);
        marker.animateSelection(true);
    }
}
