/*
 * Lets a client claim touches: a long-press begin, moves that would cancel a tap, and each gesture
 * reset.
 */
package com.huawei.hms.maps;

import android.view.MotionEvent;

public interface TouchInterceptor {
    public boolean onTouchBegin(MotionEvent event);

    public boolean onTouchMove(MotionEvent event);

    public void onTouchEnd(MotionEvent event);
}
