/*
 * Fetches map style content for a given data version through one shared client instance and wraps
 * every outcome in a response DTO. getMapStyle delegates to the holder's instance, which builds a
 * request context carrying the version as a query parameter and runs the send inside a request
 * monitor. The overridden base-client hooks reject a missing version, add a request-id header
 * taken from the request tag, and build the URL from a cached GRS address plus an API key
 * signature.
 */
package com.huawei.hms.maps.provider.client.mapstyle;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.client.BaseAbstractRequestClient;
import com.huawei.hms.maps.foundation.client.MapException;
import com.huawei.hms.maps.foundation.client.RequestContext;
import com.huawei.hms.maps.foundation.consts.MapErrorCodes;
import com.huawei.hms.maps.foundation.consts.ServiceConstants;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.foundation.cache.GrsCache;
import com.huawei.hms.maps.foundation.utils.ApiKeyUtil;
import com.huawei.hms.maps.foundation.utils.VersionInfo;
import com.huawei.hms.maps.provider.client.mapstyle.dto.GetMapStyleResponseDTO;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.network.httpclient.Response;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class MapStyleClient extends BaseAbstractRequestClient {

    private MapStyleClient() {
    }

    private static MapStyleClient getInstance() {
        return ClientHolder.INSTANCE;
    }

    public static GetMapStyleResponseDTO getMapStyle(String dataVersion) {
        return getInstance().requestMapStyle(dataVersion);
    }

    /**
     * Request failures are returned in the DTO rather than thrown: a MapException passes on its
     * own error info, any other Throwable becomes INTERNAL_ERROR, and closeResponse runs in
     * finally, with response still null if sendRequest itself failed.
     */
    private GetMapStyleResponseDTO requestMapStyle(String dataVersion) {
        RequestContext requestContext =
            new RequestContext<>(ServiceConstants.ANDROID_MAP_STYLE, null);
        requestContext.addQueryParam("dataVersion", dataVersion);
        return newRequestMonitor(requestContext).execute(() -> {
            GetMapStyleResponseDTO mapStyleResponseDTO = new GetMapStyleResponseDTO();
            Response response = null;
            try {
                response = this.sendRequest(requestContext);
                // OK is set only after the body bytes are read, so a failure while reading falls
                // into a catch and replaces the status with an error.
                mapStyleResponseDTO.setStyleContent(this.readResponseBytes(response));
                mapStyleResponseDTO.updateReturnInfo(ServiceStatusCodes.OK);
            } catch (MapException mapException) {
                requestContext.setErrorInfo(mapException.getErrorInfo(), mapException);
                mapStyleResponseDTO.updateReturnInfo(mapException.getErrorInfo());
            } catch (Throwable e) {
                // capture exceptions from the service api.
                requestContext.setErrorInfo(MapErrorCodes.INTERNAL_ERROR, e);
                mapStyleResponseDTO.updateReturnInfo(MapErrorCodes.INTERNAL_ERROR);
            } finally {
                closeResponse(response);
            }
            return mapStyleResponseDTO;
        });
    }

    @Override
    public String getLogTag() {
        return "GetMapStyleClient";
    }

    @Override
    public void beforeSend(RequestContext requestContext) throws MapException {
        Map queryParamMap = requestContext.getQueryParams();
        // A null query map is rejected here, and a dataVersion that is null or empty is rejected
        // below, because TextUtils.isEmpty treats both alike.
        checkCondition(queryParamMap == null, "queryParamMap is null or empty");
        checkCondition(TextUtils.isEmpty((String) queryParamMap.get("dataVersion")), "dataVersion is null or empty");
    }

    @Override
    public void addCommonHeaders(RequestContext requestContext) {
        super.addCommonHeaders(requestContext);
        // The request tag is sent as x-requestId after the common headers, so the server side and
        // the local logs can share one identifier.
        requestContext.addHeader("x-requestId", requestContext.getRequestTag());
    }

    @Override
    public void buildServiceURL(RequestContext requestContext)
        throws MapException, MalformedURLException {
        String serviceURL = GrsCache.getMapStyleUrl();
        // A null or empty GRS address fails early with GET_GRS_URL_FAILED instead of building a
        // URL from the signature alone.
        if (TextUtils.isEmpty(serviceURL)) {
            throw newExceptionWithCode(MapErrorCodes.GET_GRS_URL_FAILED,
                "MapStyle Address from GRS is empty.", -1, null);
        }
        // The signature string is concatenated straight onto the GRS address, and useApiKey()
        // decides how ApiKeyUtil builds it.
        serviceURL = serviceURL + ApiKeyUtil.buildSignature(useApiKey(), requestContext.getServiceConfig());
        LogM.i("GetMapStyleClient", "buildServiceURL: " + serviceURL + ", clientVersion: " + VersionInfo.getVersionCode());
        // new URL throws MalformedURLException if the joined string is not a valid URL, which is
        // why the method declares that exception.
        requestContext.setUrl(new URL(serviceURL));
    }

    /**
     * Holder idiom: INSTANCE is created when ClientHolder is first initialized, on the first
     * getInstance call, and the JVM's class initialization makes that creation thread-safe.
     */
    static class ClientHolder {
        private static final MapStyleClient INSTANCE = new MapStyleClient();
    }
}
