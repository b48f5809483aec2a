/*
 * An image button that moves the map camera to the device location when clicked. A click first
 * consults an optional ValidityCheck, and the button animates only when that check is absent or
 * returns false. Its icons come from assets as a pressed and unpressed state list, each scaled to
 * 40 times the display density. Both the day and night icon sets replace the current drawable.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class MyLocationButton extends ImageView implements View.OnClickListener {
    private HWMapImpl map;

    private MapController2.ValidityCheck clickListener;

    /**
     * Display density used to scale icons; the constructor falls back to 4 when resources are
     * unavailable.
     */
    private float density = 1.0f;

    protected MyLocationButton(Context context, AttributeSet attrs, int defStyle, HWMapImpl map) {
        super(context, attrs, defStyle);
        this.map = map;
        if (getResources() != null) {
            density = getResources().getDisplayMetrics().density;
        } else {
            density = 4;
        }
        init();
    }

    private void init() {
        setOnClickListener(this);
        setDefaultIcon();
    }

    private void loadIcons(String iconName, String selectedIconName) {
        Bitmap iconBitmap = null;
        Bitmap selectedIconBitmap = null;
        // Both asset streams close through try-with-resources; at density 3, each icon becomes 120
        // by 120 pixels.
        try (InputStream icon = getResources().getAssets().open(iconName);
            InputStream selectedIcon = getResources().getAssets().open(selectedIconName)) {
            iconBitmap = BitmapFactory.decodeStream(icon);
            iconBitmap = Bitmap.createScaledBitmap(iconBitmap, (int) (40 * density), (int) (40 * density), false);
            selectedIconBitmap = BitmapFactory.decodeStream(selectedIcon);
            selectedIconBitmap = Bitmap.createScaledBitmap(selectedIconBitmap, (int) (40 * density), (int) (40 * density),
                false);
            StateListDrawable ld = new StateListDrawable();
            ld.addState(new int[] {android.R.attr.state_pressed}, new BitmapDrawable(getResources(), selectedIconBitmap));
            ld.addState(new int[] {-android.R.attr.state_pressed}, new BitmapDrawable(getResources(), iconBitmap));
            setImageDrawable(ld);
        } catch (IOException | OutOfMemoryError error) {
            Logger.d("MyLocationButton", "init resources failed");
            if (iconBitmap != null && !iconBitmap.isRecycled()) {
                iconBitmap.recycle();
            }
            if (selectedIconBitmap != null && !selectedIconBitmap.isRecycled()) {
                selectedIconBitmap.recycle();
            }
        }
    }

    private void animateToLocation() {
        if (map == null) {
            return;
        }
        Location loc = map.getMyLocation();
        float zoom = map.getCameraPosition().zoom;
        // Skips when no location is known or its provider is the string Error.
        if (loc != null && !"Error".equals(loc.getProvider())) {
            CameraUpdateMessage update;
            // At zoom 10 or more the current zoom is kept; below that the camera flies to zoom 15.
            // Each path starts the controller fly animation and then applies the matching camera
            // update over 1000 ms.
            if (zoom >= 10) {
                map.getMapController()
                    .setFlyAnimate(new LatLng2(loc.getLatitude(), loc.getLongitude()), zoom, 0d, 0d, 1.42f);
                update = new CameraUpdateMessage(new LatLng2(loc.getLatitude(), loc.getLongitude()));
            } else {
                map.getMapController()
                    .setFlyAnimate(new LatLng2(loc.getLatitude(), loc.getLongitude()), 15.0f, 0d, 0d, 1.42f);
                update = new CameraUpdateMessage(new LatLng2(loc.getLatitude(), loc.getLongitude()), 15.0f);
            }
            update.applyCameraEasedByFly(map, 1000);
        }
    }

    public void setNightIcon() {
        loadIcons("location_night.png", "location_pressed_night.png");
    }

    public void setDefaultIcon() {
        loadIcons("location.png", "location_pressed.png");
    }

    @Override
    public void onClick(View v) {
        if (map == null) {
            return;
        }
        // With a listener set, developer mode is turned off and the listener decides; a true
        // result means it handled the click, so the default animation is skipped.
        boolean isSyncClick = false;
        if (this.clickListener != null) {
            map.setDeveloperMode(false);
            isSyncClick = clickListener.check();
        }
        if (!isSyncClick) {
            animateToLocation();
        }
    }

    public void setOnMyLocationButtonClickListener(MapController2.ValidityCheck clickListener) {
        this.clickListener = clickListener;
    }
}
