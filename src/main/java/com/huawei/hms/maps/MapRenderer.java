/*
 * A vertical strip of two image buttons that zoom the map in and out through mapController, built
 * once in the constructor. Each button shows a state-list image decoded from asset PNGs and scaled
 * to 40 dp wide, and the day and night theme methods reload those images. A click sends a camera
 * update of +1 or -1 zoom level through animateZoom. On each camera move the current zoom is
 * checked against the controller's limits to enable or disable each button. Window attach and
 * detach, and setVisibility, register and unregister this view with the controller, and the
 * attached flag records whether it is registered.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huawei.map.mapapi.HWMap;

import java.io.IOException;

public class MapRenderer extends LinearLayout implements HWMap.OnCameraMoveListener {
    private ImageView zoomInButton;
    private ImageView zoomOutButton;

    /**
     * Pixels per dp, used to size the button images; 4.0 is the fallback when no Resources are
     * available.
     */
    private float density = 1.0F;

    private HWMapImpl mapController;

    /**
     * True while registered through attachMapRenderer, so that onAttachedToWindow and
     * setVisibility do not register twice.
     */
    private boolean attached = false;

    MapRenderer(Context context, AttributeSet attributeSet, int themeResId, HWMapImpl mapController) {
        super(context, attributeSet, themeResId);
        this.mapController = mapController;
        if (getResources() != null) {
            density = getResources().getDisplayMetrics().density;
        } else {
            density = 4.0F;
        }
        // Must run after density is set, because the button images are scaled by it.
        initViews();
    }

    /**
     * Update UI buttons status.
     *
     * @param zoom Camera position zoom
     */
    private void updateButtonStates(float zoom) {
        float minZoomLimit = mapController.getMinZoom2();
        float maxZoomLimit = mapController.getMaxZoom2();
        // The lane check runs after the lite-mode cap, so lanes with a style other than 4 raise
        // the limit to 22 even in lite mode.
        if (mapController.isLiteMode()) {
            maxZoomLimit = 18.0F;
        }
        if (mapController.isLaneEnabled()) {
            if (mapController.getLaneStyle() != 4) {
                maxZoomLimit = 22.0F;
            }
        }

        // For example, in lite mode at zoom 18, zoom-in is disabled and zoom-out is enabled; at
        // zoom 15 with limits 3 and 20, both are enabled.
        if (zoom >= maxZoomLimit) {
            zoomInButton.setEnabled(false);
            zoomOutButton.setEnabled(true);
        } else if (zoom <= minZoomLimit) {
            zoomOutButton.setEnabled(false);
            zoomInButton.setEnabled(true);
        } else {
            zoomOutButton.setEnabled(true);
            zoomInButton.setEnabled(true);
        }
    }

    /**
     * Load image for zoom buttons.
     *
     * @param zoomButton    Zoom button
     * @param imageFileName Normal button image file name
     * @param disImageFileName Disabled button image file name
     */
    private void loadButtonImages(ImageView zoomButton, String imageFileName,
                                  String disImageFileName) {
        // Declared outside the try so that the failure path below can recycle them.
        Bitmap selectBitmap = null;
        Bitmap disBitmap = null;
        try {
            AssetManager assets = getContext().getAssets();
            zoomButton.setClickable(true);
            StateListDrawable stateListDrawable = new StateListDrawable();
            selectBitmap = BitmapFactory.decodeStream(assets.open(imageFileName));
            if (selectBitmap == null || selectBitmap.getWidth() <= 0 || selectBitmap.getHeight() <= 0) {
                throw new IOException("Abnormal picture data");
            }
            // For example, at density 3 a 60×50 image gets a target width of 120, a scale of 2.0
            // and a height of 100; the disabled image is forced to the same size.
            float scalFactor = 40.0F * this.density / selectBitmap.getWidth();
            int w = (int) (40.0F * this.density);
            int h = (int) (selectBitmap.getHeight() * scalFactor);
            selectBitmap = Bitmap.createScaledBitmap(selectBitmap, w, h, true);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(this.getResources(), selectBitmap);
            // StateListDrawable uses the first entry that matches, so the normal image shows only
            // when enabled and not pressed; a pressed or disabled button shows the disabled image.
            stateListDrawable.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed}, bitmapDrawable);
            disBitmap = BitmapFactory.decodeStream(assets.open(disImageFileName));
            disBitmap = Bitmap.createScaledBitmap(disBitmap, w, h, true);
            BitmapDrawable disBitmapDrawable = new BitmapDrawable(this.getResources(), disBitmap);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, disBitmapDrawable);
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disBitmapDrawable);
            zoomButton.setImageDrawable(stateListDrawable);
            // Returning here skips the recycling below, since the scaled bitmaps are now in use by
            // the drawable.
            return;
        } catch (IOException e) {
            // All three failures are only logged, and the button keeps whatever drawable it had,
            // which is none on the first load.
            Logger.d("ZoomView", "init ZoomBtn failed");
        } catch (NullPointerException e) {
            Logger.d("ZoomView", "init ZoomBtn failed");
        } catch (OutOfMemoryError e) {
            Logger.d("ZoomView", "init ZoomBtn failed");
        }
        // Only reached on failure: release whatever was decoded so far.
        if (selectBitmap != null && !selectBitmap.isRecycled()) {
            selectBitmap.recycle();
        }
        if (disBitmap != null && !disBitmap.isRecycled()) {
            disBitmap.recycle();
        }
    }

    /**
     * Receive camera position.
     *
     * @param cameraPosition Map camera position data
     */
    private void onCameraPosition(CameraPosition2 cameraPosition) {
        // A null position leaves both button states as they were.
        if (cameraPosition != null) {
            updateButtonStates(cameraPosition.zoom);
        }
    }

    /**
     * Zoom in or zoom out according to the given zoom message.
     *
     * @param zoomMessage Zoom message to be processed
     */
    private void animateZoom(TileRenderer zoomMessage) {
        if (mapController != null) {
            // Zoom is animated over 300 ms, or applied at once when lite mode is enabled.
            int duration = 300;
            if (mapController.isLiteModeEnabled()) {
                duration = 0;
            }
            zoomMessage.onRefresh(mapController, duration);
        }
    }

    /**
     * Initialize zoom in and zoom out buttons.
     */
    private void initViews() {
        this.setOrientation(VERTICAL);

        zoomInButton = new ImageView(getContext());
        zoomOutButton = new ImageView(getContext());

        zoomInButton.setId(com.huawei.hms.maps.provider.huawei.adv.R.id.zoom_in);
        zoomInButton.setContentDescription("放大");
        zoomOutButton.setId(com.huawei.hms.maps.provider.huawei.adv.R.id.zoom_out);
        zoomOutButton.setContentDescription("缩小");

        // Day images are the default, loaded before the listeners exist.
        setDayTheme();

        zoomInButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click clears developer mode before zooming by one level.
                mapController.setDeveloperMode(false);
                animateZoom(new CameraUpdateMessage(1.0F, null));
            }
        });
        zoomOutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mapController.setDeveloperMode(false);
                animateZoom(new CameraUpdateMessage(-1.0F, null));
            }
        });

        addView(this.zoomInButton);
        addView(this.zoomOutButton);
    }

    MapRenderer attachTo(FrameLayout mapContainer, FrameLayout.LayoutParams zoomLayoutParams) {
        // Removing first lets a repeat call re-add the view with new layout params instead of
        // adding a view that already has a parent, which Android rejects.
        mapContainer.removeView(this);
        mapContainer.addView(this, zoomLayoutParams);
        return this;
    }

    /**
     * Re-decodes the night assets and replaces both buttons' drawables.
     */
    public void setNightTheme() {
        loadButtonImages(zoomInButton, "zoomIn_night.png", "zoomInDisable_night.png");
        loadButtonImages(zoomOutButton, "zoomOut_night.png", "zoomOutDisable_night.png");
    }

    public void setDayTheme() {
        loadButtonImages(zoomInButton, "zoomIn.png", "zoomInDisable.png");
        loadButtonImages(zoomOutButton, "zoomOut.png", "zoomOutDisable.png");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped if setVisibility already registered this view.
        if (!attached && this.mapController != null) {
            mapController.attachMapRenderer(this);
            attached = true;
        }
    }

    @Override
    public void onCameraMove() {
        if (this.mapController != null) {
            onCameraPosition(this.mapController.getCameraPosition());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters whenever a controller exists, regardless of the attached flag.
        if (this.mapController != null) {
            mapController.detachMapRenderer(this);
            attached = false;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // With no controller, only the view's own visibility changes.
        if (this.mapController != null) {
            if (visibility == VISIBLE) {
                // Already shown and registered: nothing changes, and super.setVisibility is not
                // called.
                if (this.isShown() && this.attached) {
                    return;
                }

                if (!this.attached) {
                    mapController.attachMapRenderer(this);
                    attached = true;
                }

                // Update immediately when invoke setVisibility.
                if (!this.isShown()) {
                    onCameraPosition(mapController.getCameraPosition());
                }

            } else if (visibility == GONE) {
                // Only GONE unregisters, and only from a shown state; INVISIBLE keeps the view
                // registered.
                if (this.isShown()) {
                    this.mapController.detachMapRenderer(this);
                    attached = false;
                }
            }
        }
        super.setVisibility(visibility);
    }
}
