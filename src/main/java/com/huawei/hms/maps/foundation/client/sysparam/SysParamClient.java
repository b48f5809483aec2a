/*
 * Fetches system parameters over HTTP through a single shared request client. querySysParam builds
 * a request body holding the cached app id and wraps it in a RequestContext for the systemParam
 * configuration. It then runs executeRequest under a request monitor, while beforeSend checks the
 * body before sending. A MapException never reaches the caller; it becomes a response object
 * carrying the exception's ErrorInfo.
 */
package com.huawei.hms.maps.foundation.client.sysparam;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.client.BaseAbstractRequestClient;
import com.huawei.hms.maps.foundation.client.MapException;
import com.huawei.hms.maps.foundation.client.RequestContext;
import com.huawei.hms.maps.foundation.client.sysparam.dto.QuerySysParamRequestDTO;
import com.huawei.hms.maps.foundation.client.sysparam.dto.QuerySysParamResponseDTO;
import com.huawei.hms.maps.foundation.consts.ServiceConstants;

/**
 * call system parameters http request
 */
public class SysParamClient extends BaseAbstractRequestClient<QuerySysParamRequestDTO> {
    private SysParamClient() {
    }

    /**
     * 查询系统参数
     *
     * @return 系统参数
     */
    public static QuerySysParamResponseDTO querySysParam() {
        return getInstance().requestSysParam();
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches SingletonHolder, and
     * class initialization ensures that happens once.
     */
    static class SingletonHolder {
        private static final SysParamClient instance = new SysParamClient();
    }

    private static SysParamClient getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public String getLogTag() {
        return "SysParamClient";
    }

    @Override
    public void beforeSend(RequestContext<QuerySysParamRequestDTO> context) throws MapException {
        QuerySysParamRequestDTO requestDTO = context.getRequestBody();
        // The null check comes before the getters that dereference requestDTO. appId and requestId
        // must each be non-empty.
        checkCondition(requestDTO == null, "request object is null");
        checkCondition(TextUtils.isEmpty(requestDTO.getAppId()), "appId is null or empty");
        checkCondition(TextUtils.isEmpty(requestDTO.getRequestId()), "requestId is null or empty");
    }

    /**
     * 请求系统参数
     */
    private QuerySysParamResponseDTO requestSysParam() {
        QuerySysParamRequestDTO requestDTO = new QuerySysParamRequestDTO();
        requestDTO.setAppId(ContextDataCache.getAppId());
        RequestContext<QuerySysParamRequestDTO> context = new RequestContext<>(
            ServiceConstants.systemParam, requestDTO
        );
        // The lambda returns either the parsed response or, on MapException, a new response whose
        // return info comes from e.getErrorInfo(). A failure reported as MapException therefore
        // comes back as an ordinary return value.
        return newRequestMonitor(context).run(() -> {
            try {
                // 正常执行用户请求
                return executeRequest(context, QuerySysParamResponseDTO.class);
            } catch (MapException e) {
                QuerySysParamResponseDTO errorResponse = new QuerySysParamResponseDTO();
                errorResponse.updateReturnInfo(e.getErrorInfo());
                return errorResponse;
            }
        });
    }
}
