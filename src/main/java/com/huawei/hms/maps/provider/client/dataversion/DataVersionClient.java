/*
 * Queries the map data version for the current app. A single shared instance, reached through the
 * static fetchDataVersion, builds a request body holding the app id from ContextDataCache and runs
 * it through a request monitor, with beforeSend checking the body. On success the parsed
 * QueryDataVersionResponseDTO is returned, and a MapException becomes a fresh DTO carrying that
 * exception's error info.
 */
package com.huawei.hms.maps.provider.client.dataversion;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.client.BaseAbstractRequestClient;
import com.huawei.hms.maps.foundation.client.MapException;
import com.huawei.hms.maps.foundation.client.RequestContext;
import com.huawei.hms.maps.foundation.consts.ServiceConstants;
import com.huawei.hms.maps.provider.client.dataversion.dto.QueryDataVersionRequestDTO;
import com.huawei.hms.maps.provider.client.dataversion.dto.QueryDataVersionResponseDTO;

public class DataVersionClient extends BaseAbstractRequestClient<QueryDataVersionRequestDTO> {
    private DataVersionClient() {
    }

    // Lazily created singleton holder.
    static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized by getInstance; JVM class
         * initialization guarantees a single instance across threads.
         */
        private static final DataVersionClient instance = new DataVersionClient();
    }

    private static DataVersionClient getInstance() {
        return InstanceHolder.instance;
    }

    public static QueryDataVersionResponseDTO fetchDataVersion() {
        return getInstance().requestDataVersion();
    }

    @Override
    public String getLogTag() {
        return "MapDataVersionClient";
    }

    @Override
    public void beforeSend(RequestContext<QueryDataVersionRequestDTO> requestContext) throws MapException {
        // Each later check reads a field from this body, so the null check must come first;
        // requestDataVersion sets only appId, yet requestId is required as well.
        QueryDataVersionRequestDTO requestBody = requestContext.getRequestBody();
        checkCondition(requestBody == null, "request object is null");
        checkCondition(TextUtils.isEmpty(requestBody.getAppId()), "appId is null or empty");
        checkCondition(TextUtils.isEmpty(requestBody.getRequestId()), "requestId is null or empty");
    }

    protected QueryDataVersionResponseDTO requestDataVersion() {
        QueryDataVersionRequestDTO queryDataVersionRequestDTO = new QueryDataVersionRequestDTO();
        queryDataVersionRequestDTO.setAppId(ContextDataCache.getAppId());
        RequestContext requestContext = new RequestContext<>(ServiceConstants.mapDataVersion, queryDataVersionRequestDTO);
        return newRequestMonitor(requestContext).execute(() -> {
            try {
                return executeRequest(requestContext, QueryDataVersionResponseDTO.class);
            } catch (MapException e) {
                // A new DTO is built here because a failed executeRequest leaves no parsed
                // response to return.
                QueryDataVersionResponseDTO queryDataVersionResponseDTO = new QueryDataVersionResponseDTO();
                queryDataVersionResponseDTO.updateReturnInfo(e.getErrorInfo());
                return queryDataVersionResponseDTO;
            }
        });
    }
}
