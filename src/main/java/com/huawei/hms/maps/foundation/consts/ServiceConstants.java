/*
 * Shared, ready-built RequestConfig values, one per backend call, each made with
 * RequestConfig.ServiceConfigHolder.newBuilder and built once when the class is initialized. Every
 * entry sets an API name, the service name "hmsmap", an HTTP method and a V2 path. Some entries
 * also give a V1 path. SysParamClient, for example, takes systemParam as the configuration of its
 * request.
 */
package com.huawei.hms.maps.foundation.consts;

import com.huawei.hms.maps.foundation.dto.RequestConfig;

/**
 * Timeouts: licenseAuth and verifyAdv set connect and read to 2 * 1000. systemParam and
 * mapDataVersion set none and keep the builder's defaults. Every other entry uses 5 * 1000 for
 * connect and 10 * 1000 for read. Only licenseAuth, systemParam, mapDataVersion, vmpTile,
 * trafficTile, incidentDetail, openCountries, androidMapStyle and verifyAdv set a V1 path, and
 * verifyAdv uses the same path for both. API names are not unique: licenseAuth and verifyAdv share
 * "MapView.onCreate", and vmpTile and vmpTileDisplay share "MapTileService.getVmpTile".
 */
public class ServiceConstants {

    /**
     * Authentication service
     */
    public static final RequestConfig licenseAuth = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapView.onCreate")
            .setServiceName("hmsmap")
            .setV1Path("/map/v1/license/authenticate")
            .setV2Path("/map/v2/license/authenticate")
            .setMethod("POST")
            .setConnectTimeout(2 * 1000)
            .setReadTimeout(2 * 1000)
            .build();

    /**
     * Configure system parameters
     */
    public static final RequestConfig systemParam = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("Config.querySystemParam")
            .setServiceName("hmsmap")
            .setV1Path("/map/v1/config/querysystemparam")
            .setV2Path("/map/v2/config/querysystemparam")
            .setMethod("POST")
            .build();

    /**
     * Get map data version
     */
    public static final RequestConfig mapDataVersion = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapView.getMapDataVersion")
            .setServiceName("hmsmap")
            .setV1Path("/map/v1/mapService/getMapDataVersion")
            .setV2Path("/map/v2/mapService/getMapDataVersion")
            .setMethod("POST")
            .build();

    /**
     * Get vmp tile
     */
    public static final RequestConfig vmpTile = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapTileService.getVmpTile")
            .setServiceName("hmsmap")
            .setV1Path("/map/v1/mapTileService/getTile")
            .setV2Path("/map/v2/mapTileService/getTile")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("GET")
            .build();

    /**
     * Get vmp tile
     */
    public static final RequestConfig vmpTileDisplay = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapTileService.getVmpTile")
            .setServiceName("hmsmap")
            .setV2Path("/display-service/v1/vmp-tile/getTile")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("GET")
            .build();

    /**
     * Get terrain rgb tile
     */
    public static final RequestConfig terrainRgbTile = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapTileService.get3DTile")
            .setServiceName("hmsmap")
            .setV2Path("/display-service/v1/vmp-tile/getTerrainRgb")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("GET")
            .build();

    /**
     * getTile3dLandmarkTile
     */
    public static final RequestConfig landmark3dTile = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapTileService.getTile3dLandmark")
            .setServiceName("hmsmap")
            .setV2Path("/map/v2/mapTileService/getTile3dLandmark")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("GET")
            .build();

    /**
     * getTerrainTile
     */
    public static final RequestConfig terrainTile = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapTileService.getTerrainTile")
            .setServiceName("hmsmap")
            .setV2Path("/display-service/v1/vmp-tile/getTerrainRaster")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("GET")
            .build();

    /**
     * getChangedVmp
     */
    public static final RequestConfig changedVmpPoi = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapPoiService.getChangedVmp")
            .setServiceName("hmsmap")
            .setV2Path("/open-service/v1/poi-compile/getChangedVmp")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("POST")
            .build();

    /**
     * getTrafficTile
     */
    public static final RequestConfig trafficTile = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("TrafficService.getTrafficTile")
            .setServiceName("hmsmap")
            .setV1Path("/map/v1/trafficService/getTrafficTile")
            .setV2Path("/map/v2/trafficService/getTrafficTile")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("GET")
            .build();

    /**
     * get4KTrafficTile
     *
     */
    public static final RequestConfig traffic4kTile = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("TrafficService.get4KTrafficTile")
            .setServiceName("hmsmap")
            .setV2Path("/map/v2/trafficService/get4kTrafficTile")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("GET")
            .build();

    /**
     * 获取VMP室内Tile
     */
    public static final RequestConfig indoorTile = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapTileService.getIndoorTile")
            .setServiceName("hmsmap")
            .setV2Path("/display-service/v1/vmp-tile/getIndoorTile")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("GET")
            .build();

    /**
     * staticMap
     */
    public static final RequestConfig staticMap = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapView.staticMap4Android")
            .setServiceName("hmsmap")
            .setV2Path("/display-service/v1/online-render/getStaticMap")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("POST")
            .build();

    /**
     * getIncidentDetail
     */
    public static final RequestConfig incidentDetail = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("TrafficService.getIncidentDetail")
            .setServiceName("hmsmap")
            .setV1Path("/map/v1/trafficService/getIncidentDetail")
            .setV2Path("/map/v2/trafficService/getIncidentDetail")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("GET")
            .build();

    /**
     * getOpenCountries
     */
    public static final RequestConfig openCountries = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("TrafficService.getOpenCountries")
            .setServiceName("hmsmap")
            .setV1Path("/map/v1/trafficService/getOpenCountries")
            .setV2Path("/map/v2/trafficService/getOpenCountries")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("GET")
            .build();

    /**
     * getAndroidMapStyle
     */
    public static final RequestConfig androidMapStyle = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapTileService.getAndroidMapStyle")
            .setServiceName("hmsmap")
            .setV1Path("/map/v1/mapTileService/getAndroidMapStyle")
            .setV2Path("/map/v2/mapTileService/getAndroidMapStyle")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("GET")
            .build();

    /**
     * 获取定制化地图服务样式接口
     */
    public static final RequestConfig customMapStyle = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapView.getCustomMapStyle")
            .setServiceName("hmsmap")
            .setV2Path("/open-service/v1/kit-access/getCustomMapStyle")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("POST")
            .build();

    /**
     * 获取定制化地图版权注记
     */
    public static final RequestConfig copyright = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapService.getCopyright")
            .setServiceName("hmsmap")
            .setV2Path("/open-service/v1/kit-access/getCopyright")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("POST")
            .build();

    /**
     * 请求自定义图层信息
     */
    public static final RequestConfig customLayer = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapService.getCustomLayer")
            .setServiceName("hmsmap")
            .setV2Path("/open-service/v1/layer/getCustomLayer")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("POST")
            .build();

    /**
     * 请求自定义图层Tile
     */
    public static final RequestConfig customLayerTile = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapTileService.getCustomLayerTile")
            .setServiceName("hmsmap")
            .setV2Path("/open-service/v1/layer/getLayerTile")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("GET")
            .build();

    /**
     * recordTileLog
     */
    public static final RequestConfig recordTileLog = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapTileService.recordTileLog")
            .setServiceName("hmsmap")
            .setV2Path("/display-service/v1/vmp-tile/recordTileLog")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("POST")
            .build();

    /**
     * 获取自定义图层样式
     */
    public static final RequestConfig layerStyle = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapTileService.getLayerStyle")
            .setServiceName("hmsmap")
            .setV2Path("/open-service/v1/layer/getLayerStyle")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("POST")
            .build();

    /**
     * 自定义图层记录Log接口
     */
    public static final RequestConfig recordLayerTile = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapLayerService.recordLayerTile")
            .setServiceName("hmsmap")
            .setV2Path("/open-service/v1/layer/recordLayerTile")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("POST")
            .build();

    /**
     * 请求定制化自定义图层
     */
    public static final RequestConfig customLayerKit = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapView.getCustomLayer")
            .setServiceName("hmsmap")
            .setV2Path("/open-service/v1/kit-access/getCustomLayer")
            .setConnectTimeout(5 * 1000)
            .setReadTimeout(10 * 1000)
            .setMethod("POST")
            .build();

    /**
     * 广告校验
     */
    public static final RequestConfig verifyAdv = RequestConfig.ServiceConfigHolder.newBuilder()
            .setApiName("MapView.onCreate")
            .setServiceName("hmsmap")
            .setV1Path("/open-service/v1/kit-access/verifyAdv")
            .setV2Path("/open-service/v1/kit-access/verifyAdv")
            .setMethod("POST")
            .setConnectTimeout(2 * 1000)
            .setReadTimeout(2 * 1000)
            .build();

    /**
     * 请求品牌样式接口
     */
    public static final RequestConfig brandStyle = RequestConfig.ServiceConfigHolder.newBuilder()
        .setApiName("MapTileService.getBrandStyle")
        .setServiceName("hmsmap")
        .setV2Path("/open-service/v1/kit-access/getBrandStyle")
        .setConnectTimeout(5 * 1000)
        .setReadTimeout(10 * 1000)
        .setMethod("GET")
        .build();

    /**
     *请求路网数据
     */
    public static final RequestConfig linkData = RequestConfig.ServiceConfigHolder.newBuilder()
        .setApiName("MapDisplayVMPTileService.getLinkData")
        .setServiceName("hmsmap")
        .setV2Path("/map/v2/hroadService/getLinkData")
        .setConnectTimeout(5 * 1000)
        .setReadTimeout(10 * 1000)
        .setMethod("POST")
        .build();

    /**
     * 请求4k路网数据
     */
    public static final RequestConfig linkData4k = RequestConfig.ServiceConfigHolder.newBuilder()
        .setApiName("MapDisplayVMPTileService.get4KLinkData")
        .setServiceName("hmsmap")
        .setV2Path("/map/v2/hroadService/get4KLinkData")
        .setConnectTimeout(5 * 1000)
        .setReadTimeout(10 * 1000)
        .setMethod("POST")
        .build();

    /**
     * 快应用校验接口
     */
    public static final RequestConfig verifyFastApp = RequestConfig.ServiceConfigHolder.newBuilder()
        .setApiName("MapView.verifyFastApp")
        .setServiceName("hmsmap")
        .setV2Path("/open-service/v1/kit-access/verifyFastApp")
        .setConnectTimeout(5 * 1000)
        .setReadTimeout(10 * 1000)
        .setMethod("POST")
        .build();
}
