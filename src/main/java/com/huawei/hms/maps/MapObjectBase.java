/*
 * Common map-object contract: binding, removal, id, tag, int z-index, visibility, and equality and
 * hashing through equalsDelegate and hashCodeDelegate.
 */
package com.huawei.hms.maps;

public interface MapObjectBase {

    void bind(Object object);

    void remove();

    boolean equalsDelegate(MapObjectBase other);

    String getId();

    Object getTag();

    int hashCodeDelegate();

    int getZIndex();

    boolean isVisible();
}
