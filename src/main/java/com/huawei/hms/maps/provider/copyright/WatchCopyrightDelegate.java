package com.huawei.hms.maps.provider.copyright;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.huawei.hms.maps.utils.LogM;

public class WatchCopyrightDelegate extends CopyrightDelegate {

    private static final String TAG = "WatchCopyrightDelegate";

    public WatchCopyrightDelegate(Context context, int gravity) {
        super(context, gravity);
    }

    @Override
    protected void initLayout() {
        LogM.i(TAG, "init legal layout.");
        if (layout == null || layoutParams == null || hostContext == null) {
            return;
        }
        legalView.setOnClickListener(null);
        // Overwrites whatever gravity was passed to the constructor, so watches always use
        // bottom-center together with the base class's bottomMargin.
        super.gravity = Gravity.BOTTOM | Gravity.CENTER;
        layoutParams.bottomMargin = bottomMargin;
        layoutParams.gravity = super.gravity;
        layout.setLayoutParams(layoutParams);
    }

    @Override
    public boolean handleVisibilityEvent(int status, int uiSettingsVisible, int compassVisible, int zoomCtrlVisible) {
        if (layout == null) {
            return false;
        }

        // All three values equal to -1 is the sentinel shape; any other value sends the event to
        // the base handling.
        boolean isUnused = (uiSettingsVisible == -1 && compassVisible == -1 && zoomCtrlVisible == -1);

        // MAX_VALUE shows and MIN_VALUE hides the layout; both cases return false without
        // consulting the base class.
        if (status == Integer.MAX_VALUE && isUnused) {
            layout.setVisibility(View.VISIBLE);
            return false;
        } else if (status == Integer.MIN_VALUE && isUnused) {
            layout.setVisibility(View.GONE);
            return false;
        } else {
            return super.handleVisibilityEvent(status, uiSettingsVisible, compassVisible, zoomCtrlVisible);
        }
    }
}
