/*
 * Keeps one avatar's pair of AMap markers in step with its selection state: an avatar bubble drawn
 * from an inflated layout, and a small coloured dot that is placed only while selected. The
 * current layout view is held in avatarView and turned into a bitmap whenever marker options are
 * built, so a change to the view reaches the map only when the marker is rebuilt by addMarker,
 * refreshMarker or one of the animation builders. Picasso fills the avatar image asynchronously
 * and reports to one shared callback. The constructor prepares the unselected view but adds
 * nothing, so addMarker must run before refreshMarker or animateSelection have a marker to act on.
 */
package com.jallanex.drivermap;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.jallanex.drivermap.circle.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Each Avatar is associated with two markers: an avatar marker and a point marker.
 */
@SuppressWarnings("NullableProblems")
public class AvatarMarker {

    /**
     * Used for layout inflation, the point dot's ImageView and dp-to-pixel conversion.
     */
    private Context context;
    private Avatar data;
    /**
     * Every marker is added to and removed from this map, and its projection is read to place
     * animation targets.
     */
    private AMap map;

    /**
     * Layout that the avatar marker's icon is drawn from; it is replaced on every inflate and read
     * only when options are built.
     */
    private View avatarView;

    /**
     * Null until addMarker runs; after remove() the reference is kept, so isRemoved() can still be
     * checked on it.
     */
    Marker avatarMarker;
    /**
     * Dot at the avatar's exact coordinate, created only through refreshPointMarker while selected
     * is true.
     */
    Marker pointMarker;
    boolean imageRefreshed;
    boolean added;
    /**
     * Stored by addMarker and attached with setObject to each marker that addMarker or
     * refreshMarker creates.
     */
    int markerId;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs this object.
     */
    Handler handler = new Handler();

    /**
     * State the marker is drawn in; set only by setSelected and read by the option builders and by
     * animateSelection.
     */
    boolean selected;
    /**
     * Last value passed to animateSelection, recorded even when no animation starts.
     */
    private boolean selectedState;

    /**
     * One callback instance shared by every Picasso load this object starts.
     */
    private Callback avatarCallback = new AvatarImageCallback(this);

    /**
     * Inflates the unselected layout at once, so its image load starts before any marker is added.
     */
    AvatarMarker(Context context, Avatar data, AMap map) {
        this.context = context;
        this.data = data;
        this.map = map;
        updateAvatarView(false);
    }

    /**
     * While selected, replaces the dot with a new one, removing the old one first so no duplicate
     * stays on the map. When not selected nothing happens, so a dot already on the map is left as
     * it is.
     */
    final void refreshPointMarker() {
        if (selected) {
            MarkerOptions options = createPointOptions();
            if (pointMarker != null) {
                pointMarker.remove();
            }
            pointMarker = map.addMarker(options);
        }
    }

    /**
     * Anchors are fractions of the icon's width and height: (0.5, 0.89) puts the coordinate near
     * the bottom centre, so a selected bubble stands above its point, while (0.5, 0.47) sits the
     * unselected one about centred on it. zIndex 4 draws a selected bubble over unselected ones at
     * 3.
     */
    private MarkerOptions createAvatarOptions() {
        MarkerOptions options = new MarkerOptions();

        // The bitmap is a snapshot of avatarView as it is now; if Picasso has not yet delivered
        // the image, the placeholder is what gets drawn.
        options.icon(BitmapDescriptorFactory.fromBitmap(MapUtil.viewToBitmap(avatarView)));

        if (selected) {
            options.zIndex(4.0f);
            options.anchor(0.5f, 0.89f);
        } else {
            options.zIndex(3.0f);
            options.anchor(0.5f, 0.47f);
        }

        options.position(data.getLatLng());

        return options;
    }

    /**
     * Builds the deselect animation: swaps to the select layout and re-adds the marker with zIndex
     * 3 and the raised anchor, then moves it down and shrinks it. avatarMarker is reassigned here,
     * so animateSelection must read it only after this call returns, which it does.
     */
    private Animation createSelectAnimation() {
        avatarView = inflateAvatarView(LayoutRes.avatar_select_marker);
        if (avatarMarker != null) {
            avatarMarker.remove();
            MarkerOptions options = createAvatarOptions();
            options.zIndex(3.0f);
            options.anchor(0.5f, 0.89f);
            avatarMarker = map.addMarker(options);
        }

        // The target is found in screen pixels and converted back to a map position; screen y
        // grows downward, so adding moveUp shifts the target 32dp down. Example: point at (400,
        // 600) with dpToPx returning 64 gives a target of (400, 664).
        Projection projection = map.getProjection();
        Point point = projection.toScreenLocation(data.getLatLng());
        Point screenLocation = new Point();
        int moveUp = MapUtil.dpToPx(32f, context);
        screenLocation.set(point.x, point.y + moveUp);
        TranslateAnimation translateAnim = new TranslateAnimation(projection.fromScreenLocation(screenLocation));

        // Shrinks from full size to 0.71 on both axes; 0.71 × 1.4 = 0.994, close to the size
        // before the transfer animation grew it.
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 0.71f, 1f, 0.71f);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnim);
        animationSet.addAnimation(scaleAnim);

        return animationSet;
    }

    /**
     * Builds the select animation: swaps to the transfer layout, re-adds the marker at zIndex 4
     * with anchor (0.5, 0.43), then moves it up 52dp and grows it to 1.4 times its size.
     */
    private Animation createTransferAnimation() {
        avatarView = inflateAvatarView(LayoutRes.avatar_transfer_marker);
        if (avatarMarker != null) {
            avatarMarker.remove();
            MarkerOptions options = createAvatarOptions();
            options.zIndex(4.0f);
            options.anchor(0.5f, 0.43f);
            avatarMarker = map.addMarker(options);
        }

        Projection projection = map.getProjection();
        Point point = projection.toScreenLocation(data.getLatLng());
        Point screenLocation = new Point();
        int moveUp = MapUtil.dpToPx(52f, context);
        // Subtracting moves the target up the screen. Example: point at (400, 600) with dpToPx
        // returning 104 gives (400, 496).
        screenLocation.set(point.x, point.y - moveUp);
        TranslateAnimation translateAnim = new TranslateAnimation(projection.fromScreenLocation(screenLocation));

        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.4f, 1f, 1.4f);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnim);
        animationSet.addAnimation(scaleAnim);

        return animationSet;
    }

    /**
     * Rebuilds the avatar marker from the current avatarView and selected flag. Nothing happens if
     * addMarker has never run; a removed marker is still re-added, since only null is checked.
     */
    final void refreshMarker() {
        if (avatarMarker != null) {
            avatarMarker.remove();
            avatarMarker = map.addMarker(createAvatarOptions());
            // Without this the re-added marker would carry no id.
            avatarMarker.setObject(markerId);
            Log.i("AMapView", "refreshMarker: " + markerId);
        }
    }

    /**
     * Builds a 10dp square dot centred on the coordinate at zIndex 4, green when isOrigin() is
     * true and red otherwise.
     */
    private MarkerOptions createPointOptions() {
        MarkerOptions options = new MarkerOptions();

        ImageView imageView = new ImageView(context);
        int length = MapUtil.dpToPx(10f, context);
        // Gives the view its 10dp size on each side before it is turned into the icon.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(length, length));
        imageView.setImageResource(data.isOrigin() ? DrawableRes.marker_point_green : DrawableRes.marker_point_red);
        options.icon(BitmapDescriptorFactory.fromView(imageView));

        options.zIndex(4.0f);
        options.anchor(0.5f, 0.5f);

        options.position(data.getLatLng());

        return options;
    }

    /**
     * Returns a new view that the caller must store; the map shows it only after a marker is
     * rebuilt. Every layout passed in must contain an ImageView with id IdRes.avatar.
     */
    private View inflateAvatarView(int layoutID) {
        // Inflating with a null parent drops the root's XML layout params. The Picasso load runs
        // asynchronously and reports to avatarCallback.
        View view = LayoutInflater.from(context).inflate(layoutID, null);

        ImageView avatarImageView = view.findViewById(IdRes.avatar);

        // The placeholder is shown at once, and the transformed image replaces it when the load
        // finishes.
        RequestCreator request = Picasso.get().load(data.getIconUrl());
        request.transform(new CircleTransform());
        request.placeholder(DrawableRes.marker_avatar_default);
        request.into(avatarImageView, avatarCallback);

        return view;
    }

    /**
     * Only swaps avatarView and starts a new image load; the map changes after refreshMarker or
     * addMarker.
     */
    final void updateAvatarView(boolean selected) {
        if (selected) {
            avatarView = inflateAvatarView(LayoutRes.avatar_select_marker);
        } else {
            avatarView = inflateAvatarView(LayoutRes.avatar_unselect_marker);
        }
    }

    // ======== Marker methods ========

    public Marker addMarker(int markerId) {
        // Reuses an avatar marker still on the map instead of adding a second one, so a repeat
        // call only resets its options and id. A removed marker is replaced by a new one.
        added = true;
        this.markerId = markerId;

        // Options are built before the null check, so the same set is used whether a marker is
        // added or reused.
        MarkerOptions options = createAvatarOptions();
        if (avatarMarker == null || avatarMarker.isRemoved()) {
            avatarMarker = map.addMarker(options);
        }
        avatarMarker.setMarkerOptions(options);
        Log.i("AMapView", "addMarker: " + markerId);
        avatarMarker.setObject(markerId);
        return avatarMarker;
    }

    /**
     * Removes both markers but keeps the references, so isMarkerRemoved becomes true and a later
     * addMarker adds a fresh avatar marker. added and selected keep their values.
     */
    public void removeMarkers() {
        if (avatarMarker != null) {
            avatarMarker.remove();
        }
        if (pointMarker != null) {
            pointMarker.remove();
        }
    }

    /**
     * Starts a 300 ms animation only when the requested state differs from the drawn one and a
     * marker exists: true uses the transfer animation, false the select one. selected itself is
     * not changed here; the listener is given the requested value.
     */
    public void animateSelection(boolean selection) {
        selectedState = selection;
        if (selected != selection && avatarMarker != null) {
            Animation animation;
            if (selection) {
                animation = createTransferAnimation();
            } else {
                animation = createSelectAnimation();
            }
            animation.setDuration(300L);
            animation.setAnimationListener(new MarkerAnimationListener(this, selection));
            avatarMarker.setAnimation(animation);
            avatarMarker.startAnimation();
        }
    }

    /**
     * Order matters: selected is set first because createAvatarOptions and refreshPointMarker read
     * it, and the view is re-inflated before refreshMarker because the icon is a snapshot of
     * avatarView.
     */
    public void setSelected(boolean selection) {
        selected = selection;
        updateAvatarView(selection);
        refreshMarker();
        refreshPointMarker();
    }

    public Avatar getData() {
        return data;
    }

    /**
     * False when no marker was ever added; true only once an added marker has been removed.
     */
    public boolean isMarkerRemoved() {
        return avatarMarker != null && avatarMarker.isRemoved();
    }
}
