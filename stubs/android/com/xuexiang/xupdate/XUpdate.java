// Stand-in for XUpdate (com.github.xuexiangjys:XUpdate, not served by the registry): the global update settings. The app only
// configures it (it checks for updates itself, see MainActivity), so init() records the settings and checks nothing.
package com.xuexiang.xupdate;

import android.app.Application;

import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();

    private final Map<String, Object> params = new LinkedHashMap<>();
    private Application application;
    private boolean debug;
    private boolean wifiOnly;
    private boolean get;
    private boolean autoMode;
    private boolean silentInstall;
    private OnUpdateFailureListener onUpdateFailureListener;

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean get) {
        this.get = get;
        return this;
    }

    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    /** A parameter sent with every update check. */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.onUpdateFailureListener = listener;
        return this;
    }

    public XUpdate supportSilentInstall(boolean silentInstall) {
        this.silentInstall = silentInstall;
        return this;
    }

    public void init(Application application) {
        this.application = application;
    }
}
