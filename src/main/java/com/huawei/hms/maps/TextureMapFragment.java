/*
 * MapFragment variant whose delegate is created with true instead of false. newTextureInstance
 * packs options into the arguments the same way newInstance does.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Bundle;

public class TextureMapFragment extends MapFragment {
    public TextureMapFragment() {
        // The parent's field initializer has already built a delegate with false. It is replaced
        // here, before any lifecycle call reaches it.
        this.mapDelegate = new MapFragmentDelegate(true);
    }

    public static TextureMapFragment newTextureInstance(Context context, MapOptions options) {
        TextureMapFragment fragment = new TextureMapFragment();
        fragment.context = context;
        Bundle bundle = new Bundle();
        bundle.putParcelable("MapOptions", options);
        fragment.setArguments(bundle);
        return fragment;
    }
}
