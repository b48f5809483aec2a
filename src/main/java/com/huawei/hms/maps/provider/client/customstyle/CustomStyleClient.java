/*
 * Downloads a custom map style by styleId and previewId, and reports the outcome as an API log
 * record. fetchCustomStyle stores both ids on the instance, runs the request through a request
 * monitor and records whether the return code matched ok. reportLogPush reads those three fields
 * to fill the log record. The fields hold only the latest call's values, so a report reflects
 * whichever fetch last ran on this instance.
 */
package com.huawei.hms.maps.provider.client.customstyle;

import com.huawei.hms.maps.foundation.client.BaseAbstractRequestClient;
import com.huawei.hms.maps.foundation.client.MapException;
import com.huawei.hms.maps.foundation.client.RequestContext;
import com.huawei.hms.maps.foundation.consts.ServiceConstants;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.foundation.logpush.LogPushReporter;
import com.huawei.hms.maps.foundation.logpush.dto.AccessLogRecord;
import com.huawei.hms.maps.foundation.logpush.dto.ApiLogRecord;
import com.huawei.hms.maps.provider.client.customstyle.dto.CustomStyleRequestDTO;
import com.huawei.hms.maps.provider.client.customstyle.dto.CustomStyleResponseDTO;
import com.huawei.hms.maps.utils.LogM;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomStyleClient extends BaseAbstractRequestClient<CustomStyleRequestDTO> {
    /**
     * Set at the end of each fetch by comparing the DTO's return code with ok, including when the
     * DTO was built from a MapException.
     */
    private boolean requestSucceeded;
    private String contextStyleId = null;
    private String previewId = null;

    public CustomStyleResponseDTO fetchCustomStyle(String styleId, String previewId) {
        // Stored before the request is sent so that reportLogPush can add them to the log record.
        this.contextStyleId = styleId;
        this.previewId = previewId;
        CustomStyleRequestDTO customStyleRequestDTO = new CustomStyleRequestDTO();
        customStyleRequestDTO.setStyleId(styleId);
        customStyleRequestDTO.setPreviewId(previewId);
        RequestContext requestContext = new RequestContext<>(ServiceConstants.customMapStyle, customStyleRequestDTO);
        return newRequestMonitor(requestContext).execute(() -> {
            CustomStyleResponseDTO customStyleResponseDTO;
            try {
                customStyleResponseDTO = executeRequest(requestContext, CustomStyleResponseDTO.class);
            } catch (MapException e) {
                customStyleResponseDTO = new CustomStyleResponseDTO();
                customStyleResponseDTO.updateReturnInfo(e.getErrorInfo());
            }
            this.requestSucceeded = ServiceStatusCodes.ok.matchesCode(customStyleResponseDTO.getReturnCode());
            return customStyleResponseDTO;
        });
    }

    @Override
    public String getLogTag() {
        return "GetCustomMapStyleClient";
    }

    /**
     * Builds a one-entry JSON object that maps str to 1, so "X" gives {"X":1}. A null str makes
     * put throw JSONException, which is logged and turned into an empty string.
     */
    protected String buildFlagJson(String str) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(str, 1);
            return jSONObject.toString();
        } catch (JSONException e) {
            LogM.e("GetCustomMapStyleClient", "JSONException,error :" + e.getMessage());
            return "";
        }
    }

    @Override
    public void reportLogPush(RequestContext<CustomStyleRequestDTO> requestContext) {
        AccessLogRecord perfLog = requestContext.getPerfLog();
        ApiLogRecord logRecord = new ApiLogRecord();
        logRecord.setApiName("DOWNLOAD_STYLE_FILE");
        logRecord.setTransactionId(perfLog.getTransactionId());
        logRecord.setResult(buildFlagJson(perfLog.getResultCode()));
        logRecord.setStartTime(perfLog.getStartTime());
        logRecord.setCostTime(perfLog.getCostTime());
        // Records "true" or "false" from the flag set at the end of fetchCustomStyle.
        logRecord.putApiResult("DOWNLOAD_STYLE_FILE", String.valueOf(this.requestSucceeded));
        String styleId = this.contextStyleId;
        // styleId goes into the request params and previewId into the extra params, each only when
        // it is not null.
        if (styleId != null) {
            logRecord.putRequestParam("styleId", styleId);
        }
        String previewId = this.previewId;
        if (previewId != null) {
            logRecord.putExtraParam("previewId", previewId);
        }
        LogPushReporter.report(logRecord);
    }
}
