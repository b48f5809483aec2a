// Stand-in for CustomPopWindow (com.example.zhouwei.library, not served by the registry): a builder over android.widget.PopupWindow;
// enableBackgroundDark dims the Activity window to bgDarkAlpha while the popup shows.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    private final float bgDarkAlpha;
    private float alphaBefore = -1f;

    private CustomPopWindow(PopupWindowBuilder b) {
        context = b.context;
        backgroundDark = b.backgroundDark;
        bgDarkAlpha = b.bgDarkAlpha;
        popupWindow = new PopupWindow(b.view, b.width, b.height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this::restoreBackground);
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        if (backgroundDark) {
            Window window = window();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                if (alphaBefore < 0) alphaBefore = lp.alpha;
                lp.alpha = bgDarkAlpha;
                window.setAttributes(lp);
            }
        }
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    /** Dismisses the popup (spelled as the library spells it). */
    public void dissmiss() {
        popupWindow.dismiss();
    }

    private void restoreBackground() {
        Window window = window();
        if (window == null || alphaBefore < 0) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alphaBefore;
        window.setAttributes(lp);
        alphaBefore = -1f;
    }

    private Window window() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return ((Activity) c).getWindow();
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private boolean backgroundDark;
        private float bgDarkAlpha = 0.7f;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
