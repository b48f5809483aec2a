package com.huawei.hms.maps.provider.client.copyright;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.huawei.hms.maps.foundation.client.BaseAbstractRequestClient;
import com.huawei.hms.maps.foundation.client.MapException;
import com.huawei.hms.maps.foundation.client.RequestContext;
import com.huawei.hms.maps.foundation.consts.MapErrorCodes;
import com.huawei.hms.maps.foundation.consts.ServiceConstants;
import com.huawei.hms.maps.provider.client.copyright.dto.CopyrightRequestDTO;
import com.huawei.hms.maps.provider.client.copyright.dto.CopyrightResponseDTO;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

public class CopyrightClient extends BaseAbstractRequestClient<CopyrightRequestDTO> {
    @Override
    public String getLogTag() {
        return "CopyrightClient";
    }

    @Override
    public void beforeSend(RequestContext<CopyrightRequestDTO> requestContext) throws MapException {
        CopyrightRequestDTO requestBody = requestContext.getRequestBody();
        checkCondition(requestBody == null, "request object is null");
        checkCondition(TextUtils.isEmpty(requestBody.getRequestId()), "requestId is null or empty");
    }

    public CopyrightResponseDTO fetchCopyright(boolean z) {
        CopyrightRequestDTO copyrightRequestDTO = new CopyrightRequestDTO();
        // A true z sends isDark 1 and a false z sends 0.
        copyrightRequestDTO.setIsDark(z ? 1 : 0);
        RequestContext requestContext = new RequestContext<>(ServiceConstants.copyright, copyrightRequestDTO);
        return newRequestMonitor(requestContext).execute(() -> {
            CopyrightResponseDTO copyrightResponseDTO = new CopyrightResponseDTO();
            Response response = null;
            try {
                response = sendRequest(requestContext);
                // Reads the whole body as bytes and then decodes them with the charset that
                // getCharset reports for this response.
                copyrightResponseDTO.setResponseString(new String(((ResponseBody) response.getBody()).bytes(), getCharset(response)));
            } catch (MapException e) {
                // The shield error is not logged.
                if (e.getErrorInfo().matchesCode(MapErrorCodes.shieldException.getCode())) {
                    // Returns the same empty DTO as the logged case below; the only difference is
                    // that nothing is written to the log.
                    return copyrightResponseDTO;
                }
                LogM.e("CopyrightClient", e.getMessage(), true);
                return copyrightResponseDTO;
            } catch (IOException | JsonSyntaxException e2) {
                LogM.e("CopyrightClient", e2.getMessage(), true);
                return copyrightResponseDTO;
            } finally {
                // Also runs on the early returns from the catch blocks, so the response is closed
                // on every path.
                closeResponse(response);
            }
            return copyrightResponseDTO;
        });
    }
}
