/*
 * Passes caller-built event parameters on unchanged through one shared instance: cacheUcsLog hands
 * the event id and map to the inherited pushEvent with 0 as its first argument.
 */
package com.huawei.hms.maps.foundation.logpush;

import java.util.LinkedHashMap;

public class UcsLogPusher extends AbstractLogPusher {
    private UcsLogPusher() {
    }

    private static UcsLogPusher getInstance() {
        return InstanceHolder.instance;
    }

    public static void cacheUcsLog(String eventId, LinkedHashMap<String, String> params) {
        UcsLogPusher.getInstance().sendLog(eventId, params);
    }

    /**
     * Unlike the other pushers, no base parameters are added, so the caller's map is passed on
     * exactly as given.
     */
    private void sendLog(String eventId, LinkedHashMap<String, String> params) {
        pushEvent(0, eventId, params);
    }

    @Override
    protected String getTag() {
        return "UCSLogPusher";
    }

    static class InstanceHolder {
        private static final UcsLogPusher instance = new UcsLogPusher();
    }
}
