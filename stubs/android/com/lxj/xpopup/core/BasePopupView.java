// Stand-in for XPopup (com.lxj.xpopup, not served by the registry): the popup base class. The content is this FrameLayout:
// a subclass gives getImplLayoutId() (inflated into it on the first show()) and/or adds views, then onCreate() runs once.
// Shown below popupInfo.atView in a non-focusable PopupWindow (typing stays in the anchor), otherwise in a Dialog.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private PopupWindow popupWindow;
    private Dialog dialog;
    private boolean created;
    private float dimmedFrom = -1f;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout inflated into this view on the first show(); 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the content is in place and before the popup first shows. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
        if (isShow()) return this;
        PopupInfo info = popupInfo;
        if (info.atView != null) {
            if (popupWindow == null) {
                popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOnDismissListener(this::undim);
            }
            popupWindow.setOutsideTouchable(info.dismissOnTouchOutside);
            // Only 0 changes anything here (no animation); other values are ignored, whereas
            // XPopup uses them as the animation length in milliseconds.
            if (info.animationDuration == 0) popupWindow.setAnimationStyle(0);
            popupWindow.showAsDropDown(info.atView);
        } else {
            if (dialog == null) {
                dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(this);
                dialog.setOnDismissListener(d -> undim());
            }
            dialog.setCancelable(info.dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(info.dismissOnTouchOutside);
            if (!info.hasShadowBg && dialog.getWindow() != null) dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.show();
        }
        if (info.hasShadowBg && info.atView != null) dim();
        return this;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShow() {
        return (popupWindow != null && popupWindow.isShowing()) || (dialog != null && dialog.isShowing());
    }

    private void dim() {
        Activity activity = activity();
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        dimmedFrom = lp.alpha;
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }

    private void undim() {
        Activity activity = activity();
        if (activity == null || dimmedFrom < 0) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = dimmedFrom;
        activity.getWindow().setAttributes(lp);
        dimmedFrom = -1f;
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
