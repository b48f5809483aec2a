// Stand-in for XPopup (com.lxj.xpopup, not served by the registry): the options XPopup.Builder collects for a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public View atView;
    public boolean isViewMode;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public int animationDuration = -1;
}
