/*
 * Downloads the brand map style for a given style version and returns its raw bytes in a response
 * DTO. A single shared instance, reached through the static fetchStyle, builds a request context
 * that carries styleVersion as a query parameter and runs it under a request monitor. During the
 * request, beforeSend validates that parameter, addCommonHeaders sets the headers and
 * buildServiceUrl points the request at the style address held in GrsCache. Failures inside the
 * monitored call are folded into the DTO's return info instead of being thrown.
 */
package com.huawei.hms.maps.provider.client.brandstyle;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.client.BaseAbstractRequestClient;
import com.huawei.hms.maps.foundation.client.MapException;
import com.huawei.hms.maps.foundation.client.RequestContext;
import com.huawei.hms.maps.foundation.cache.GrsCache;
import com.huawei.hms.maps.foundation.consts.MapErrorCodes;
import com.huawei.hms.maps.foundation.consts.ServiceConstants;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.foundation.utils.ApiKeyUtil;
import com.huawei.hms.maps.foundation.utils.VersionInfo;
import com.huawei.hms.maps.provider.client.mapstyle.dto.GetMapStyleResponseDTO;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.network.httpclient.Response;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class BrandStyleClient extends BaseAbstractRequestClient {
    private BrandStyleClient() {
    }

    /**
     * Static entry point, so every caller shares the one instance from the holder below.
     */
    public static GetMapStyleResponseDTO fetchStyle(String styleVersion) {
        return getInstance().requestStyle(styleVersion);
    }

    private GetMapStyleResponseDTO requestStyle(String styleVersion) {
        RequestContext requestContext = new RequestContext<>(ServiceConstants.brandStyle, null);
        // beforeSend rejects the request when this value is null or empty, and it reads it under
        // this same key.
        requestContext.addQueryParam("styleVersion", styleVersion);
        return newRequestMonitor(requestContext).execute(() -> {
            GetMapStyleResponseDTO getMapStyleResponseDTO = new GetMapStyleResponseDTO();
            // Starts as null so the finally block can run even when sendRequest throws before
            // returning a response.
            Response response = null;
            try {
                response = sendRequest(requestContext);
                getMapStyleResponseDTO.setStyleContent(readResponseBytes(response));
                // Reached only when sending and reading the bytes both succeed; any exception
                // skips it and lands in a catch below.
                getMapStyleResponseDTO.updateReturnInfo(ServiceStatusCodes.ok);
            } catch (MapException e) {
                requestContext.setErrorInfo(e.getErrorInfo(), e);
                getMapStyleResponseDTO.updateReturnInfo(e.getErrorInfo());
            } catch (Throwable th) {
                requestContext.setErrorInfo(MapErrorCodes.internalError, th);
                getMapStyleResponseDTO.updateReturnInfo(MapErrorCodes.internalError);
            } finally {
                closeResponse(response);
            }
            return getMapStyleResponseDTO;
        });
    }

    // Lazily created singleton holder.
    static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized by getInstance; JVM class
         * initialization makes this happen once, even with concurrent callers.
         */
        private static final BrandStyleClient instance = new BrandStyleClient();
    }

    private static BrandStyleClient getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public String getLogTag() {
        return "GetBrandStyleClient";
    }

    @Override
    public void beforeSend(RequestContext requestContext) throws MapException {
        Map<String, String> queryParams = requestContext.getQueryParams();
        checkCondition(queryParams == null, "queryParamMap is null or empty");
        // This line reads from the map that the previous line tests, so the two checks must stay
        // in this order.
        checkCondition(TextUtils.isEmpty(queryParams.get("styleVersion")), "styleVersion is null or empty");
    }

    @Override
    public void addCommonHeaders(RequestContext requestContext) {
        super.addCommonHeaders(requestContext);
        requestContext.addHeader("Content-Type", null);
        requestContext.addHeader("x-requestId", requestContext.getRequestTag());
    }

    @Override
    public void buildServiceUrl(RequestContext requestContext) throws MapException, MalformedURLException {
        String mapStyleUrl = GrsCache.getMapStyleUrl();
        if (!TextUtils.isEmpty(mapStyleUrl)) {
            // The final URL is the GRS style address followed by a suffix from ApiKeyUtil, which
            // depends on useApiKey() and the service config.
            String url = mapStyleUrl + ApiKeyUtil.buildUrlSuffix(useApiKey(), requestContext.getServiceConfig());
            LogM.i("GetBrandStyleClient", "buildServiceURL: " + url + ", clientVersion: " + VersionInfo.getVersionCode());
            requestContext.setUrl(new URL(url));
            return;
        }
        // Reached only when GrsCache has no style address, and it fails the request as a
        // networkError.
        throw newExceptionWithCode(MapErrorCodes.networkError, "MapStyle Address from GRS is empty.", -1, null);
    }
}
