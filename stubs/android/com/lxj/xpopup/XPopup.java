// Stand-in for XPopup (com.lxj.xpopup, not served by the registry): the builder that configures a custom popup.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo info = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Shows the popup attached below this view. */
        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        /**
         * No code here ever reads this flag: BasePopupView shows in a PopupWindow or a Dialog
         * either way. XPopup's view mode instead adds the popup as a view to the Activity's window
         * rather than a Dialog.
         */
        public Builder isViewMode(boolean viewMode) {
            info.isViewMode = viewMode;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            info.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder animationDuration(int millis) {
            info.animationDuration = millis;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder hasShadowBg(boolean shadow) {
            info.hasShadowBg = shadow;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
