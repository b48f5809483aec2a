/*
 * Fetches layer style data for the layer style service by building a request context from the
 * request DTO, running it under a request monitor, and parsing the reply into a response DTO. Map
 * errors and malformed JSON do not propagate; the caller instead gets an empty response DTO that
 * carries the error's return info.
 */
package com.huawei.hms.maps.provider.client.layerstyle;

import com.google.gson.JsonSyntaxException;
import com.huawei.hms.maps.foundation.client.BaseAbstractRequestClient;
import com.huawei.hms.maps.foundation.client.MapException;
import com.huawei.hms.maps.foundation.client.RequestContext;
import com.huawei.hms.maps.foundation.consts.MapErrorCodes;
import com.huawei.hms.maps.foundation.consts.ServiceConstants;
import com.huawei.hms.maps.provider.client.layerstyle.dto.LayerStyleRequestDTO;
import com.huawei.hms.maps.provider.client.layerstyle.dto.LayerStyleResponseDTO;
import com.huawei.hms.maps.utils.LogM;

public class LayerStyleClient extends BaseAbstractRequestClient<LayerStyleRequestDTO> {
    public LayerStyleResponseDTO fetchLayerStyle(LayerStyleRequestDTO layerStyleRequestDTO) {
        RequestContext requestContext = new RequestContext<>(ServiceConstants.layerStyle, layerStyleRequestDTO);
        return newRequestMonitor(requestContext).execute(() -> {
            // Created before the request so that either catch branch can return it with only its
            // return info filled in.
            LayerStyleResponseDTO layerStyleResponseDTO = new LayerStyleResponseDTO();
            try {
                return executeRequest(requestContext, LayerStyleResponseDTO.class);
            } catch (MapException e) {
                layerStyleResponseDTO.updateReturnInfo(e.getErrorInfo());
                // The shield error is not logged.
                if (e.getErrorInfo().matchesCode(MapErrorCodes.shieldException.getCode())) {
                    return layerStyleResponseDTO;
                }
                LogM.e("LayerStyleClient", e.getMessage(), true);
                return layerStyleResponseDTO;
            } catch (JsonSyntaxException e2) {
                LogM.e("LayerStyleClient", e2.getMessage(), true);
                // JSON parse failures have no error info of their own, so they are reported as an
                // internal error.
                layerStyleResponseDTO.updateReturnInfo(MapErrorCodes.internalError);
                return layerStyleResponseDTO;
            }
        });
    }

    @Override
    public String getLogTag() {
        return "LayerStyleClient";
    }

    @Override
    public void addCommonHeaders(RequestContext<LayerStyleRequestDTO> requestContext) {
        super.addCommonHeaders(requestContext);
        // Added after the base class's common headers because the request body is sent as JSON.
        requestContext.addHeader("Content-Type", "application/json");
    }
}
