/*
 * Reports a list of layer tile records to the RECORD_LAYER_TILE service through one shared client
 * instance. reportLayerTiles copies the list into an array on a request DTO and passes it to
 * requestLayerTiles. That method runs executeRequest inside a request monitor and turns a
 * MapException into a BaseResponseDTO that carries the error info.
 */
package com.huawei.hms.maps.provider.client.tile;

import com.huawei.hms.maps.foundation.client.BaseAbstractRequestClient;
import com.huawei.hms.maps.foundation.client.MapException;
import com.huawei.hms.maps.foundation.client.RequestContext;
import com.huawei.hms.maps.foundation.consts.ServiceConstants;
import com.huawei.hms.maps.foundation.dto.BaseResponseDTO;
import com.huawei.hms.maps.provider.client.tile.dto.LayerTileInfo;
import com.huawei.hms.maps.provider.client.tile.dto.LayerTileInfoRequestDTO;

import java.util.List;

public class TileReportClient extends BaseAbstractRequestClient<LayerTileInfoRequestDTO> {

    private static TileReportClient getInstance() {
        return ClientHolder.INSTANCE;
    }

    protected BaseResponseDTO requestLayerTiles(LayerTileInfoRequestDTO layerTileInfoRequestDTO) {
        RequestContext<LayerTileInfoRequestDTO> requestContext = new RequestContext<>(ServiceConstants.RECORD_LAYER_TILE, layerTileInfoRequestDTO);
        return newRequestMonitor(requestContext).execute(() -> {
            try {
                // Only MapException is turned into a result here; any other exception is not
                // caught in this lambda.
                return executeRequest(requestContext, BaseResponseDTO.class);
            } catch (MapException mapException) {
                BaseResponseDTO simpleResult = new BaseResponseDTO();
                simpleResult.updateReturnInfo(mapException.getErrorInfo());
                return simpleResult;
            }
        });
    }

    /**
     * Although this is an instance method, the request goes through the holder's shared instance.
     * An empty list sends an empty array.
     */
    public BaseResponseDTO reportLayerTiles(List<LayerTileInfo> layerTileInfoList) {
        LayerTileInfoRequestDTO layerTileInfoRequestDTO = new LayerTileInfoRequestDTO();
        LayerTileInfo[] layerTileInfos = new LayerTileInfo[layerTileInfoList.size()];
        // The array is sized from the list, so toArray fills it in place rather than allocating a
        // new one.
        layerTileInfoList.toArray(layerTileInfos);
        layerTileInfoRequestDTO.setLayerTiles(layerTileInfos);
        return getInstance().requestLayerTiles(layerTileInfoRequestDTO);
    }

    @Override
    public String getLogTag() {
        return "LayerTileReportClient";
    }

    /**
     * INSTANCE is created when ClientHolder is first initialized, on the first getInstance call.
     */
    static class ClientHolder {

        private static final TileReportClient INSTANCE = new TileReportClient();
    }
}
