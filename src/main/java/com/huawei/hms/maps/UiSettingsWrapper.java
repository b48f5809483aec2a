/*
 * Wraps a UiSettings2 and exposes map UI toggles, forwarding each call to one method of the
 * wrapped object. The wrapped method called does not always share the wrapper method's name; for
 * example, setLogoPosition calls setMapType and setCompassEnabled calls setZoomControlsEnabled.
 * Most setters first read isLogoVisible on the wrapped object and pass false whenever it is true,
 * so that state acts as a lock on those toggles. A null UiSettings2 makes every setter do nothing
 * and every getter return false.
 */
package com.huawei.hms.maps;

public final class UiSettingsWrapper {

   /**
    * May be null; every method checks it before use.
    */
   private final UiSettings2 uiSettings;
    private  boolean liteMode;
    
    public UiSettingsWrapper(UiSettings2 uiSettings) {
        if (uiSettings != null) {
            this.uiSettings = uiSettings;
            liteMode = uiSettings.isLogoVisible();
        } else {
            this.uiSettings = null;
        }
    }
    
    /**
     * The position value goes straight to setMapType, with no isLogoVisible check.
     */
    public void setLogoPosition(int position) {
        if (this.uiSettings != null) {
            this.uiSettings.setMapType(position);
        }
    }
    
    /**
     * width and height reach setPadding unchanged, also without the lock check.
     */
    public void setLogoMargins(int width, int height) {
        if (this.uiSettings != null) {
            this.uiSettings.setPadding(width, height);
        }
    }
    
    /**
     * Checks isLogoVisible at call time, so the lock follows the current state. While it is true,
     * false is written through setZoomControlsEnabled.
     */
    public void setCompassEnabled(boolean enabled) {
        if (this.uiSettings == null) {
            return;
        }
        
        if(this.uiSettings.isLogoVisible()) {
            enabled = false;
        }
        
        this.uiSettings.setZoomControlsEnabled(enabled);
    }
    
    /**
     * Reads the same wrapped flag setCompassEnabled writes, so the two round-trip.
     */
    public boolean isCompassEnabled() {
        if (this.uiSettings == null) {
            return false;
        } else {
            return this.uiSettings.isZoomControlsEnabled();
        }
    }
    
    /**
     * Writes the wrapped compass flag, which isMyLocationButtonEnabled reads back.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
        if (this.uiSettings == null) {
            return;
        }
        
        if(this.uiSettings.isLogoVisible()) {
            enabled = false;
        }
        
        this.uiSettings.setCompassEnabled(enabled);
    }
    
    public boolean isMyLocationButtonEnabled() {
        if (this.uiSettings == null) {
            return false;
        } else {
            return this.uiSettings.isCompassEnabled();
        }
    }
    
    /**
     * There is no lock check here, so the value always reaches setTrafficEnabled.
     */
    public void setScaleControlsEnabled(boolean enabled) {
        if (this.uiSettings == null) {
            return;
        
        }
        
        this.uiSettings.setTrafficEnabled(enabled);
    }
    
    /**
     * Reads isMyLocationButtonEnabled, which setIndoorLevelPickerEnabled writes, rather than the
     * traffic flag set above.
     */
    public boolean isScaleControlsEnabled() {
        if (this.uiSettings == null) {
            return false;
        } else {
        
            return this.uiSettings.isMyLocationButtonEnabled();
        }
    }
    
    public void setIndoorLevelPickerEnabled(boolean enabled) {
        if (this.uiSettings == null) {
            return;
        }
    
        if(this.uiSettings.isLogoVisible()) {
            enabled = false;
        }
    
        this.uiSettings.setMyLocationButtonEnabled(enabled);
    }
    
    /**
     * Reads isScaleEnabled on the wrapped settings.
     */
    public boolean isIndoorLevelPickerEnabled() {
        if (this.uiSettings == null) {
            return false;
        } else {
            
            return this.uiSettings.isScaleEnabled();
        }
    }
    
    /**
     * The rotate, scroll, tilt and zoom gesture methods forward to the wrapped method of the same
     * name after the lock check.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
        if (this.uiSettings == null) {
            return;
        }
    
        if(this.uiSettings.isLogoVisible()) {
            enabled = false;
        }
    
        this.uiSettings.setRotateGesturesEnabled(enabled);
    }
    
    public boolean isRotateGesturesEnabled() {
        if (this.uiSettings == null) {
            return false;
        } else {
           
            return this.uiSettings.isRotateGesturesEnabled();
        }
    }
    
    public void setScrollGesturesEnabled(boolean enabled) {
        if (this.uiSettings == null) {
            return;
        }
    
        if(this.uiSettings.isLogoVisible()) {
            enabled = false;
        }
    
        this.uiSettings.setScrollGesturesEnabled(enabled);
    }
    
    public boolean isScrollGesturesEnabled() {
        if (this.uiSettings == null) {
            return false;
        } else {
            
            return this.uiSettings.isScrollGesturesEnabled();
        }
    }
    
    public void setTiltGesturesEnabled(boolean enabled) {
        if (this.uiSettings == null) {
            return;
        }
    
        if(this.uiSettings.isLogoVisible()) {
            enabled = false;
        }
    
        this.uiSettings.setTiltGesturesEnabled(enabled);
    }
    
    public boolean isTiltGesturesEnabled() {
        if (this.uiSettings == null) {
            return false;
        } else {
            
            return this.uiSettings.isTiltGesturesEnabled();
        }
    }
    
    public void setZoomGesturesEnabled(boolean enabled) {
        if (this.uiSettings == null) {
            return;
        }
    
        if(this.uiSettings.isLogoVisible()) {
            enabled = false;
        }
    
        this.uiSettings.setZoomGesturesEnabled(enabled);
    }
    
    public boolean isZoomGesturesEnabled() {
        if (this.uiSettings == null) {
            return false;
        } else {
            
            return this.uiSettings.isZoomGesturesEnabled();
        }
    }
    
    /**
     * Forwards only to setZoomGesturesEnabled; the rotate, scroll and tilt gesture settings keep
     * their values.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        if (this.uiSettings == null) {
            return;
        }
    
        if(this.uiSettings.isLogoVisible()) {
            enabled = false;
        }
    
        this.uiSettings.setZoomGesturesEnabled(enabled);
    }
    
    /**
     * Writes through setLogoVisible, the same state every lock check reads. While that state is
     * true the call passes false. While it is false the argument passes through, so
     * setZoomControlsEnabled(true) sets the state the other setters lock on.
     */
    public void setZoomControlsEnabled(boolean enabled) {
        if (this.uiSettings == null) {
            return;
        }
    
        if(this.uiSettings.isLogoVisible()) {
            enabled = false;
        }
    
        this.uiSettings.setLogoVisible(enabled);
    }
    
    /**
     * Forwards to setMyLocationEnabled after the lock check.
     */
    public void setMapToolbarEnabled(boolean enabled) {
        if (this.uiSettings == null) {
            return;
        }
    
        if(this.uiSettings.isLogoVisible()) {
            enabled = false;
        }
    
        this.uiSettings.setMyLocationEnabled(enabled);
    }
    
    /**
     * Forwards to setIndoorLevelPickerEnabled after the lock check.
     */
    public void setScaleBarEnabled(boolean enabled) {
        if (this.uiSettings == null) {
            return;
        }
    
        if(this.uiSettings.isLogoVisible()) {
            enabled = false;
        }
    
        this.uiSettings.setIndoorLevelPickerEnabled(enabled);
    }
}
