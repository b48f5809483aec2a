/*
 * Holds the settings a map view starts with: camera, map type, gesture and control flags, zoom
 * limits, language, view type, style bounds and style path. It carries them across an Android
 * Parcel. Flags are nullable Booleans, so "not set" survives parceling as a third state, and most
 * flag getters turn that null into a default. Setters return this for chaining. The gesture,
 * control, compass and logo setters store false while lite mode is on, and setMapType narrows the
 * type, so setLiteMode(true) must come first for those limits to apply. The parcel constructor
 * reads fields in the same order writeToParcel writes them.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

public final class MapOptions extends AbstractParcelable {
    public static final Parcelable.Creator<MapOptions> CREATOR = new MapOptionsCreator();

    /**
     * Compass and logo start as true. Most other flags start null and take their default from the
     * getter.
     */
    private Boolean compassEnabled = Boolean.valueOf(true);

    private CameraPosition2 position;

    /**
     * -1 means no map type has been chosen yet; setMapType may rewrite the value in lite mode.
     */
    private int mapType = -1;

    private Boolean rotateGesturesEnabled;

    private Boolean scrollGesturesEnabled;

    private Boolean useViewLifecycleInFragment;

    private Boolean zOrderOnTop;

    private Boolean zoomControlsEnabled;

    private Boolean zoomGesturesEnabled;

    private Boolean liteMode;

    private Boolean tiltGesturesEnabled;

    /**
     * Both zoom limits are stored as given by their setters, with no range check, and travel in
     * the parcel as floats.
     */
    private float minZoom = 20.0f;

    private float maxZoom = 2.0f;

    private LatLngBounds2 mapStyle;

    private Boolean logoEnabled = Boolean.valueOf(true);

    /**
     * A fresh instance keeps "" here and in viewType; only the parcel constructor replaces an
     * empty or null value, with "en" and "CN".
     */
    private String language = "";

    private String viewType = "";

    private String stylePath = "";

    /**
     * Delegates with a null parcel, so the other constructor returns at once and only the field
     * initialisers apply.
     */
    public MapOptions() {
        this(null);
    }

    /**
     * Reads in writeToParcel's order. Adding, removing or reordering a field on only one side
     * shifts every later read.
     */
    MapOptions(Parcel in) {
        super();
        if (in == null) {
            return;
        }

        // Each flag is one byte decoded by toBoolean, so a flag written as null comes back null
        // rather than false.
        this.compassEnabled = toBoolean(in.readByte());
        this.position = in.readParcelable(CameraPosition2.class.getClassLoader());
        this.mapType = in.readInt();
        this.rotateGesturesEnabled = toBoolean(in.readByte());
        this.scrollGesturesEnabled = toBoolean(in.readByte());
        this.useViewLifecycleInFragment = toBoolean(in.readByte());
        this.zOrderOnTop = toBoolean(in.readByte());
        this.zoomControlsEnabled = toBoolean(in.readByte());
        this.zoomGesturesEnabled = toBoolean(in.readByte());
        this.liteMode = toBoolean(in.readByte());
        this.tiltGesturesEnabled = toBoolean(in.readByte());
        this.minZoom = in.readFloat();
        this.maxZoom = in.readFloat();
        this.language = in.readString();
        this.viewType = in.readString();
        // The replacement happens after reading, so a round trip of a fresh instance (both "")
        // yields "en" and "CN".
        if (this.language == null || this.language.equals("")) {
            this.language = "en";
        }
        if (this.viewType == null || this.viewType.equals("")) {
            this.viewType = "CN";
        }
        this.mapStyle = in.readParcelable(LatLngBounds2.class.getClassLoader());
        this.logoEnabled = toBoolean(in.readByte());
        this.stylePath = in.readString();
    }

    /**
     * 0 decodes to null, -1 to false and any other byte to true; toByte only writes 1 for true.
     */
    private static Boolean toBoolean(byte b) {
        return b == 0 ? null : (b == -1 ? Boolean.FALSE : Boolean.TRUE);
    }

    /**
     * Inverse of toBoolean: null becomes 0, true becomes 1, false becomes -1.
     */
    private byte toByte(Boolean b) {
        return (byte) (b == null ? 0 : b.booleanValue() ? 1 : -1);
    }

    /**
     * Hands MapAttrsReader the application context rather than the one passed in. With a null
     * context the reader's context is left untouched and parsing still runs.
     */
    public static MapOptions fromAttributes(Context context, AttributeSet attrs) {
        if (context != null) {
            MapAttrsReader.setContext(context.getApplicationContext());
        }
        return MapAttrsReader.parseMapOptions(attrs);
    }

    public MapOptions setMinZoom(float minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    /**
     * In lite mode only types 1 and 6 are kept; any other value becomes 1. For example, with lite
     * mode on, setMapType(3) stores 1. Turning lite mode on later does not revisit a stored type.
     */
    public MapOptions setMapType(int mapType) {
        this.mapType = mapType;
        if (getLiteMode() && (mapType != 1) && (mapType != 6)) {
            this.mapType = 1;
        }
        return this;
    }

    public MapOptions setCamera(CameraPosition2 camera) {
        this.position = camera;
        return this;
    }

    public MapOptions setMapStyle(LatLngBounds2 bound) {
        this.mapStyle = bound;
        return this;
    }

    public MapOptions setLanguage(String language) {
        this.language = language;
        return this;
    }

    /**
     * Lite mode overrides the argument, so true is stored as false. The compass, logo, rotate,
     * scroll, zoom-control and zoom-gesture setters follow the same pattern.
     */
    public MapOptions setTiltGesturesEnabled(boolean enable) {
        this.tiltGesturesEnabled = Boolean.valueOf(enable);
        if (getLiteMode()) {
            this.tiltGesturesEnabled = Boolean.valueOf(false);
        }
        return this;
    }

    /**
     * An unset flag reads as false here, while the rotate, scroll and zoom getters default to
     * true.
     */
    public Boolean getTiltGesturesEnabled() {
        Boolean res = this.tiltGesturesEnabled;
        if (res == null) {
            res = Boolean.valueOf(false);
        }
        return res;
    }

    public MapOptions setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public MapOptions setStylePath(String stylePath) {
        this.stylePath = stylePath;
        return this;
    }

    public MapOptions setCompassEnabled(boolean enable) {
        this.compassEnabled = Boolean.valueOf(enable);
        if (getLiteMode()) {
            this.compassEnabled = Boolean.valueOf(false);
        }
        return this;
    }

    public CameraPosition2 getPosition() {
        return this.position;
    }

    public MapOptions setLogoEnabled(boolean enabled) {
        this.logoEnabled = Boolean.valueOf(enabled);
        if (getLiteMode()) {
            this.logoEnabled = Boolean.valueOf(false);
        }
        return this;
    }

    public Boolean getCompassEnabled() {
        Boolean res = this.compassEnabled;
        if (res == null) {
            res = Boolean.valueOf(true);
        }
        return res;
    }

    public MapOptions setRotateGesturesEnabled(boolean enable) {
        this.rotateGesturesEnabled = Boolean.valueOf(enable);
        if (getLiteMode()) {
            this.rotateGesturesEnabled = Boolean.valueOf(false);
        }
        return this;
    }

    public Float getMinZoom() {
        return this.minZoom;
    }

    public MapOptions setScrollGesturesEnabled(boolean enable) {
        this.scrollGesturesEnabled = Boolean.valueOf(enable);
        if (getLiteMode()) {
            this.scrollGesturesEnabled = Boolean.valueOf(false);
        }
        return this;
    }

    public Float getMaxZoom() {
        return this.maxZoom;
    }

    public MapOptions setUseViewLifecycleInFragment(boolean enabled) {
        this.useViewLifecycleInFragment = Boolean.valueOf(enabled);
        return this;
    }

    /**
     * Returns the raw field with no default, so it is null after a parcel read of byte 0.
     */
    public Boolean getLogoEnabled() {
        return this.logoEnabled;
    }

    public int getMapType() {
        return this.mapType;
    }

    public MapOptions setZOrderOnTop(boolean ZOrderOnTop) {
        this.zOrderOnTop = Boolean.valueOf(ZOrderOnTop);
        return this;
    }

    public MapOptions setZoomControlsEnabled(boolean enable) {
        this.zoomControlsEnabled = Boolean.valueOf(enable);
        if (getLiteMode()) {
            this.zoomControlsEnabled = Boolean.valueOf(false);
        }
        return this;
    }

    public Boolean getRotateGesturesEnabled() {
        Boolean res = this.rotateGesturesEnabled;
        if (res == null) {
            res = Boolean.valueOf(true);
        }
        return res;
    }

    public MapOptions setZoomGesturesEnabled(boolean enable) {
        this.zoomGesturesEnabled = Boolean.valueOf(enable);
        if (getLiteMode()) {
            this.zoomGesturesEnabled = Boolean.valueOf(false);
        }
        return this;
    }

    public Boolean getScrollGesturesEnabled() {
        Boolean res = this.scrollGesturesEnabled;
        if (res == null) {
            res = Boolean.valueOf(true);
        }
        return res;
    }

    /**
     * Only records the flag. Values set before this call are not adjusted.
     */
    public MapOptions setLiteMode(boolean liteModeEnabled) {
        this.liteMode = Boolean.valueOf(liteModeEnabled);
        return this;
    }

    /**
     * Returns null when the flag was never set, as getZOrderOnTop does.
     */
    public Boolean getUseViewLifecycleInFragment() {
        return this.useViewLifecycleInFragment;
    }

    public Boolean getZOrderOnTop() {
        return this.zOrderOnTop;
    }

    public Boolean getZoomControlsEnabled() {
        Boolean res = this.zoomControlsEnabled;
        if (res == null) {
            res = Boolean.valueOf(true);
        }
        return res;
    }

    public Boolean getZoomGesturesEnabled() {
        Boolean res = this.zoomGesturesEnabled;
        if (res == null) {
            res = Boolean.valueOf(true);
        }
        return res;
    }

    /**
     * Null reads as false. The lite-mode checks in setMapType and the gesture, control, compass
     * and logo setters all go through here, so an unset flag never triggers them.
     */
    public Boolean getLiteMode() {
        Boolean res = this.liteMode;
        if (res == null) {
            res = Boolean.valueOf(false);
        }
        return res;
    }

    /**
     * There is no setter. After a parcel read this returns the written value, or "CN" when that
     * value was empty.
     */
    public String getViewType() {
        return this.viewType;
    }

    public String getLanguage() {
        return this.language;
    }

    public LatLngBounds2 getMapStyle() {
        return this.mapStyle;
    }

    public String getStylePath() {
        return this.stylePath;
    }

    /**
     * Lists a subset of the fields; tilt gestures, zoom limits, style bounds and the logo flag are
     * left out.
     */
    public String toString() {
        return "HWMapOptions{mCompassEnable=" + this.compassEnabled + ", mPosition=" + this.position + ", mMapType=" + this.mapType + ", mRotateGestureEnable=" + this.rotateGesturesEnabled + ", mScrollGestureEnable=" + this.scrollGesturesEnabled + ", mUseViewLifecycleInFragment" + this.useViewLifecycleInFragment + ", mZOrderOnTop" + this.zOrderOnTop + ", mZoomControlEnable=" + this.zoomControlsEnabled + ", mZoomGestureEnable=" + this.zoomGesturesEnabled + ", mLiteMode=" + this.liteMode +
                ", mLangType='" + this.language + '\'' + ", mViewType='" + this.viewType + '\'' + ", stylePath='" + this.stylePath + '\'' + '}';
    }

    /**
     * A null parcel writes nothing. Flags go through toByte so a null flag is preserved. Strings
     * are written as they are and only defaulted on read.
     */
    public void writeToParcel(Parcel out, int flag) {
        if (out == null) {
            return;
        }
        out.writeByte(toByte(this.compassEnabled));
        out.writeParcelable(this.position, flag);

        out.writeInt(this.mapType);
        out.writeByte(toByte(this.rotateGesturesEnabled));
        out.writeByte(toByte(this.scrollGesturesEnabled));
        out.writeByte(toByte(this.useViewLifecycleInFragment));
        out.writeByte(toByte(this.zOrderOnTop));
        out.writeByte(toByte(this.zoomControlsEnabled));
        out.writeByte(toByte(this.zoomGesturesEnabled));
        out.writeByte(toByte(this.liteMode));
        out.writeByte(toByte(this.tiltGesturesEnabled));
        out.writeFloat(this.minZoom);
        out.writeFloat(this.maxZoom);
        out.writeString(this.language);
        out.writeString(this.viewType);
        out.writeParcelable(this.mapStyle, flag);
        out.writeByte(toByte(this.logoEnabled));
        out.writeString(this.stylePath);
    }

}
