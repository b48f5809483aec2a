/*
 * Reads map settings from an XML attribute set into option objects, resolving the attributes
 * through a Context stored once in a static field. setContext must run first; until then each
 * public parse method returns a default object. parseMapOptions obtains the styled attributes and
 * copies the present gesture entries, then applyAttributes copies the rest, recycles the array and
 * attaches the results of parseLatLngBounds and parseCameraPosition. Each of those obtains and
 * recycles its own array through the same static field. Only attributes whose hasValue is true are
 * passed on, so absent ones leave the target object's own defaults.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.huawei.hms.maps.provider.huawei.adv.R;

public class MapAttrsReader
{
  /**
   * Holds whichever array was obtained last; applyAttributes relies on it still holding the array
   * from parseMapOptions.
   */
  private static TypedArray typedArray;

  /**
   * Set through setContext and used for every obtainStyledAttributes call.
   */
  private static Context appContext;

  public static bbg parseMapOptions(AttributeSet context)
  {
    // Without a context or attribute set, a default-constructed object is returned and nothing is
    // read.
    if ((appContext == null) || (context == null))
      return new bbg();
    typedArray = appContext.obtainStyledAttributes(context, R.styleable.MapAttrs);
    if (typedArray == null) {
      return new bbg();
    }
    bbg mapOptions = new bbg();

    // Every read is guarded by hasValue, so the fallback passed to getBoolean is never used and
    // unset attributes leave the object's existing values.
    if (typedArray.hasValue(R.styleable.MapAttrs_uiRotateGestures)) {
      mapOptions.d(typedArray.getBoolean(R.styleable.MapAttrs_uiRotateGestures, true));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_uiScrollGestures)) {
      mapOptions.e(typedArray.getBoolean(R.styleable.MapAttrs_uiScrollGestures, true));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_uiTiltGestures)) {
      mapOptions.c(typedArray.getBoolean(R.styleable.MapAttrs_uiTiltGestures, true));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_uiZoomGestures)) {
      mapOptions.i(typedArray.getBoolean(R.styleable.MapAttrs_uiZoomGestures, true));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_uiZoomControls)) {
      mapOptions.h(typedArray.getBoolean(R.styleable.MapAttrs_uiZoomControls, true));
    }

    // Must come after the reads above, because applyAttributes recycles the shared array.
    applyAttributes(mapOptions, context);

    return mapOptions;
  }

  /**
   * parent receives the values read from typedArray; parents is only handed on to the two nested
   * parsers, which read their own arrays.
   */
  private static void applyAttributes(bbg parent, AttributeSet parents)
  {
    if (typedArray.hasValue(R.styleable.MapAttrs_uiScrollGesturesDuringRotateOrZoom)) {
      parent.a(typedArray.getBoolean(R.styleable.MapAttrs_uiScrollGesturesDuringRotateOrZoom, true));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_useViewLifecycle)) {
      parent.f(typedArray.getBoolean(R.styleable.MapAttrs_useViewLifecycle, true));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_zOrderOnTop)) {
      parent.g(typedArray.getBoolean(R.styleable.MapAttrs_zOrderOnTop, true));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_liteMode)) {
      parent.j(typedArray.getBoolean(R.styleable.MapAttrs_liteMode, false));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_mapType)) {
      parent.a(typedArray.getInt(R.styleable.MapAttrs_mapType, -1));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_uiCompass)) {
      parent.b(typedArray.getBoolean(R.styleable.MapAttrs_uiCompass, true));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_cameraMinZoomPreference)) {
      parent.b(typedArray.getFloat(R.styleable.MapAttrs_cameraMinZoomPreference, Float.NEGATIVE_INFINITY));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_cameraMaxZoomPreference)) {
      parent.a(typedArray.getFloat(R.styleable.MapAttrs_cameraMaxZoomPreference, Float.POSITIVE_INFINITY));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_stylePath)) {
      parent.b(typedArray.getString(R.styleable.MapAttrs_stylePath));
    }

    // Recycled before the calls below because each of them overwrites typedArray with a new array;
    // after this point the old array must not be read.
    typedArray.recycle();

    parent.a(parseLatLngBounds(parents));
    parent.a(parseCameraPosition(parents));
  }

  public static bdb parseLatLngBounds(AttributeSet context) {
    // Both corners use NaN coordinates when there is no context or attribute set.
    if ((appContext == null) || (context == null))
      return new bdb(new bda(Double.NaN, Double.NaN), new bda(Double.NaN, Double.NaN));
    typedArray = appContext.obtainStyledAttributes(context, R.styleable.MapAttrs);

    // Boxed so that null marks an attribute that was not given.
    Float swLat = null;
    Float swLng = null;
    Float neLat = null;
    Float neLng = null;

    if (typedArray.hasValue(R.styleable.MapAttrs_latLngBoundsSouthWestLatitude)) {
      swLat = Float.valueOf(typedArray.getFloat(R.styleable.MapAttrs_latLngBoundsSouthWestLatitude, 0.0F));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_latLngBoundsSouthWestLongitude)) {
      swLng = Float.valueOf(typedArray.getFloat(R.styleable.MapAttrs_latLngBoundsSouthWestLongitude, 0.0F));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_latLngBoundsNorthEastLatitude)) {
      neLat = Float.valueOf(typedArray.getFloat(R.styleable.MapAttrs_latLngBoundsNorthEastLatitude, 0.0F));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_latLngBoundsNorthEastLongitude)) {
      neLng = Float.valueOf(typedArray.getFloat(R.styleable.MapAttrs_latLngBoundsNorthEastLongitude, 0.0F));
    }

    typedArray.recycle();

    return toLatLngBounds(swLat, swLng, neLat, neLng);
  }

  private static bdb toLatLngBounds(Float swLat, Float swLng, Float neLat, Float neLng) {
    // All four values are required; for example, if only the south-west latitude and longitude are
    // set, the result has NaN corners, the same as the fallback.
    if ((swLat == null) || (swLng == null) || (neLat == null) || (neLng == null)) {
      return new bdb(new bda(Double.NaN, Double.NaN), new bda(Double.NaN, Double.NaN));
    }

    // The float values are widened to double when passed to the constructor.
    bda mSouthWest = new bda(swLat.floatValue(), swLng.floatValue());
    bda mNorthEast = new bda(neLat.floatValue(), neLng.floatValue());

    return new bdb(mSouthWest, mNorthEast);
  }

  public static bby parseCameraPosition(AttributeSet context)
  {
    if ((appContext == null) || (context == null))
      return new bby(new bda(0.0D, 0.0D), Float.NaN, Float.NaN, Float.NaN);
    typedArray = appContext.obtainStyledAttributes(context, R.styleable.MapAttrs);

    // An absent target coordinate stays 0, unlike the NaN values in the fallback above.
    float tLat = 0.0F;
    float tLng = 0.0F;

    if (typedArray.hasValue(R.styleable.MapAttrs_cameraTargetLat)) {
      tLat = typedArray.getFloat(R.styleable.MapAttrs_cameraTargetLat, 0.0F);
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_cameraTargetLng)) {
      tLng = typedArray.getFloat(R.styleable.MapAttrs_cameraTargetLng, 0.0F);
    }

    bda tGLBuilt = new bda(tLat, tLng);

    // Zoom, bearing and tilt are passed to the builder only when present; otherwise it keeps its
    // own defaults.
    bby.baa positionBuilder = bby.a();
    positionBuilder.a(tGLBuilt);

    if (typedArray.hasValue(R.styleable.MapAttrs_cameraZoom)) {
      positionBuilder.c(typedArray.getFloat(R.styleable.MapAttrs_cameraZoom, 0.0F));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_cameraBearing)) {
      positionBuilder.a(typedArray.getFloat(R.styleable.MapAttrs_cameraBearing, 0.0F));
    }

    if (typedArray.hasValue(R.styleable.MapAttrs_cameraTilt)) {
      positionBuilder.b(typedArray.getFloat(R.styleable.MapAttrs_cameraTilt, 0.0F));
    }

    typedArray.recycle();

    return positionBuilder.a();
  }

  public static void setContext(Context context)
  {
    // Only the first non-null context is kept; passing null while unset leaves it null, so a later
    // call can still set it.
    if (appContext == null)
      appContext = context;
  }
}
