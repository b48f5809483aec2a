/*
 * Wraps an IBinder as a PlaceDelegate in the usual Android Binder pattern; the Proxy only holds
 * and returns the binder.
 */
package com.huawei.hms.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface PlaceDelegate extends IInterface {
    public static abstract class Stub extends Binder implements PlaceDelegate {

        public static PlaceDelegate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // If the binder is local and registered under this descriptor, that object is returned
            // directly. Otherwise it is wrapped in a Proxy, and a null binder gives null.
            IInterface iInterface = binder.queryLocalInterface("com.huawei.hms.search.api.IPlaceDelegate");
            return (iInterface != null && iInterface instanceof PlaceDelegate) ? (PlaceDelegate) iInterface : new Proxy(binder);
        }

        private static class Proxy implements PlaceDelegate {
            private IBinder binder;

            Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }
        }
    }
}
