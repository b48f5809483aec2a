/*
 * Sends a caller-built custom layer request through a request monitor and returns the response
 * that executeRequest parses into CustomLayerResponseDTO, with the two expected failure types
 * turned into return info.
 */
package com.huawei.hms.maps.provider.client.customlayer;

import com.google.gson.JsonSyntaxException;
import com.huawei.hms.maps.foundation.client.BaseAbstractRequestClient;
import com.huawei.hms.maps.foundation.client.MapException;
import com.huawei.hms.maps.foundation.client.RequestContext;
import com.huawei.hms.maps.foundation.consts.MapErrorCodes;
import com.huawei.hms.maps.foundation.consts.ServiceConstants;
import com.huawei.hms.maps.provider.client.customlayer.dto.CustomLayerRequestDTO;
import com.huawei.hms.maps.provider.client.customlayer.dto.CustomLayerResponseDTO;

public class CustomLayerClient extends BaseAbstractRequestClient<CustomLayerRequestDTO> {
    public CustomLayerResponseDTO fetchCustomLayer(CustomLayerRequestDTO customLayerRequestDTO) {
        RequestContext requestContext = new RequestContext<>(ServiceConstants.customLayerKit, customLayerRequestDTO);
        return newRequestMonitor(requestContext).execute(() -> {
            // Created up front but returned only on the failure paths; on success the DTO parsed
            // by executeRequest is returned instead.
            CustomLayerResponseDTO customLayerResponseDTO = new CustomLayerResponseDTO();
            try {
                return executeRequest(requestContext, CustomLayerResponseDTO.class);
            } catch (MapException e) {
                customLayerResponseDTO.updateReturnInfo(e.getErrorInfo());
                return customLayerResponseDTO;
            } catch (JsonSyntaxException e) {
                customLayerResponseDTO.updateReturnInfo(MapErrorCodes.internalError);
                return customLayerResponseDTO;
            }
        });
    }

    @Override
    public String getLogTag() {
        return "CustomLayerClient";
    }
}
