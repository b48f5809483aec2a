/*
 * Holds a mutable list of timing records, each a scenario name with start and end times in
 * caller-chosen units. Each record can be serialized to JSON.
 */
package com.huawei.hms.maps.foundation.utils;

import com.huawei.hms.maps.utils.LogM;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *StopWatch list object.
 */
public class StopWatchList {
    private List<StopWatchRecord> stopWatches = new ArrayList<>();

    /**
     * Returns the live list itself, so callers add records to it directly.
     */
    public List<StopWatchRecord> getStopWatches() {
        return stopWatches;
    }


    /**
     * StopWatch record data structure
     *
     */
    public static class StopWatchRecord {
        public String scenario = "";
        public long startTime = 0L;
        public long endTime = 0L;

        /**
         * Clamps to zero when the end is not after the start; for example, an unset endTime of 0
         * gives 0 rather than a negative span.
         */
        public long getDuration() {
            if (endTime > startTime) {
                return endTime - startTime;
            }
            return 0L;
        }

        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("scenario", scenario);
                jsonObject.put("startTime", startTime);
                jsonObject.put("endTime", endTime);
            } catch (JSONException e) {
                // On failure the error is logged and the partly filled object is still returned.
                LogM.e("DynamicLoaderStopWatch", "jsonError", e,  false);
            }

            return jsonObject;
        }
    }
}
