/*
 * Fetches map tiles of several kinds over HTTP and keeps a shared registry of in-flight submits so
 * a tile request can be cancelled from another thread. A request first gets its service config
 * from resolveType. The base request client then drives it through the overridden hooks:
 * beforeSend validates, buildServiceUrl picks a host and path, addCommonHeaders adds headers and
 * query parameters, and newSubmit2 registers the submit. The static activeSubmits map is keyed by
 * the full URL with parameters. fetchTile removes the entry when a call ends, and cancelTile
 * rebuilds that same URL to find and cancel the call. After each call, reportLogPush sends a
 * performance log and, for vector tiles, a CDN access trace.
 */
package com.huawei.hms.maps.provider.client.tile;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.cache.GrsCache;
import com.huawei.hms.maps.foundation.cache.SysParamCache;
import com.huawei.hms.maps.foundation.client.BaseAbstractRequestClient;
import com.huawei.hms.maps.foundation.client.MapException;
import com.huawei.hms.maps.foundation.client.RequestContext;
import com.huawei.hms.maps.foundation.consts.MapErrorCodes;
import com.huawei.hms.maps.foundation.consts.ServiceConstants;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.foundation.dto.RequestConfig;
import com.huawei.hms.maps.foundation.logpush.LogPushManager;
import com.huawei.hms.maps.foundation.logpush.dto.AccessLogRecord;
import com.huawei.hms.maps.foundation.logpush.dto.RequestLogDTO;
import com.huawei.hms.maps.foundation.utils.ApiKeyUtil;
import com.huawei.hms.maps.foundation.utils.CountryUtils;
import com.huawei.hms.maps.foundation.utils.DeviceInfoUtil;
import com.huawei.hms.maps.foundation.utils.HeaderUtil;
import com.huawei.hms.maps.foundation.utils.JsonUtil;
import com.huawei.hms.maps.foundation.utils.VersionInfo;
import com.huawei.hms.maps.provider.client.tile.dto.GetTileRequestDTO;
import com.huawei.hms.maps.provider.client.tile.dto.GetTileResponseDTO;
import com.huawei.hms.maps.provider.logpush.CdnLogPusher;
import com.huawei.hms.maps.provider.logpush.dto.CdnAccessTraceLogDTO;
import com.huawei.hms.maps.provider.util.LayerTileUtil;
import com.huawei.hms.maps.provider.util.LogTileRecorder;
import com.huawei.hms.maps.provider.util.PoliticalViewUtil;
import com.huawei.hms.maps.provider.util.SdkInfoUtil;
import com.huawei.hms.maps.provider.util.TileRequestRecorder;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TileClient extends BaseAbstractRequestClient<GetTileRequestDTO> {

    /**
     * In-flight submits keyed by buildUrlWithParams(), shared by every caller of the singleton;
     * newSubmit2 adds entries, fetchTile's finally block removes them, and cancelTile reads them.
     * Two identical requests in flight map to one key, so the later put replaces the earlier
     * submit, and whichever finishes first removes the entry.
     */
    private static ConcurrentHashMap<String, Submit<ResponseBody>> activeSubmits = new ConcurrentHashMap<>();

    private TileClient() {

    }

    /**
     * Request tile
     * <p>
     * This is a synchronous method. Please pay attention to callback time. If you need to cancel a request, please
     * use {@link #cancel( GetTileRequestDTO )}.
     *
     * @param reqDTO Request parameters
     * @return Response
     */
    public static GetTileResponseDTO request(GetTileRequestDTO reqDTO) {
        // Blocks the calling thread until the monitored call returns. Errors come back inside the
        // response DTO rather than as exceptions.
        return getInstance().fetchTile(reqDTO);
    }

    /**
     * Returns only the host part of a URL, or "" when the input is null or cannot be parsed. For
     * example, a URL whose host is h gives h. The result feeds the CDN domain field of the access
     * trace.
     */
    private String getDomain(String url) {
        if (url == null) {
            return "";
        }
        try {
            return new URL(url).getHost();
        } catch (MalformedURLException e) {
            LogM.e("TileClient", "getDoMain error");
        }
        return "";
    }

    /**
     * Performs a blocking DNS lookup of a host name and returns its textual IP, or null for a null
     * or empty name or when resolution fails. reportLog uses it only when the response carried no
     * remoteAddress header.
     */
    private String resolveHostAddress(String serverUrl) {
        String cdnIp = null;
        if (serverUrl != null && !"".equals(serverUrl)) {
            InetAddress address = null;
            try {
                address = InetAddress.getByName(serverUrl);
            } catch (UnknownHostException e) {
                LogM.e("TileClient", "get cdnIp error.");
            }
            if (address != null) {
                cdnIp = address.getHostAddress();
            }
        }
        return cdnIp;
    }


    /**
     * Cancel a request
     *
     * @param reqDTO Request parameters
     */
    public static void cancel(GetTileRequestDTO reqDTO) {
        // Cancellation is best effort. It only reaches a call whose submit is still registered
        // under the same URL.
        getInstance().cancelTile(reqDTO);
    }

    /**
     * Request tile
     *
     * @param requestDTO {@link GetTileRequestDTO}
     * @return {@link GetTileResponseDTO}
     */
    private GetTileResponseDTO fetchTile(final GetTileRequestDTO requestDTO) {
        // One DTO is shared by the success and failure paths. The caller always receives it,
        // filled with either the tile bytes or the error info.
        final GetTileResponseDTO tileResponseDTO = new GetTileResponseDTO();
        RequestConfig requestConfig = resolveType(requestDTO);
        final RequestContext<GetTileRequestDTO> requestContext =
                new RequestContext<GetTileRequestDTO>(requestConfig, requestDTO);

        // This tag is later sent as the x-requestId header by addCommonHeaders.
        requestContext.setRequestTag(ServiceStatusCodes.ok);

        return newRequestMonitor(requestContext).execute(() -> {
            Response response = null;
            try {
                // sendRequest goes through the base client hooks, which is where newSubmit2
                // registers this call in activeSubmits.
                response = this.sendRequest(requestContext);
                tileResponseDTO.setTileContent(readResponseBytes(response));
                tileResponseDTO.updateReturnInfo(ServiceStatusCodes.ok);
                tileResponseDTO.setHttpCode(200);
                // Only plain and display vector tiles are recorded after a successful download.
                if (ServiceConstants.vmpTile.equals(requestContext.getServiceConfig())
                    || ServiceConstants.vmpTileDisplay.equals(requestContext.getServiceConfig())) {
                    TileRequestRecorder.record(requestContext.getRequestBody());
                }
                if (ServiceConstants.customLayerTile.equals(requestContext.getServiceConfig())) {
                    // A custom layer tile is recorded only when the server marks it with
                    // x-islogtile equal to "1". Any other value, or no header at all, skips
                    // recording.
                    String islogtile = HeaderUtil.getHeaderValue(response.getHeaders(), "x-islogtile");
                    if ("1".equals(islogtile)) {
                        LogTileRecorder.record(requestContext.getRequestBody());
                    }
                }
            } catch (MapException e) {
                requestContext.setErrorInfo(e.getErrorInfo(), e);
                tileResponseDTO.updateReturnInfo(e.getErrorInfo());
                // The exception's error code becomes the reported HTTP code, so callers can tell
                // server failures apart from the 200 set on success.
                tileResponseDTO.setHttpCode(e.getErrorCode());
            } catch (Throwable t) {
                // Any other failure maps to internalError, and the HTTP code is left unset.
                requestContext.setErrorInfo(MapErrorCodes.internalError, t);
                tileResponseDTO.updateReturnInfo(MapErrorCodes.internalError);
            } finally {
                // Always runs, so the response is closed and the submit is unregistered even on
                // error. After this, cancel can no longer find this call. The URL check skips
                // removal when the failure happened before a URL was built.
                closeResponse(response);
                if (requestContext.getUrl() != null) {
                    activeSubmits.remove(requestContext.buildUrlWithParams());
                }
            }
            return tileResponseDTO;
        });
    }

    private void cancelTile(GetTileRequestDTO requestDTO) {
        try {
            // Rebuilds the request exactly as a send would, so that buildUrlWithParams yields the
            // same key newSubmit2 stored. Any change in the DTO, the political view or the GRS
            // addresses between send and cancel gives a different key, and nothing is cancelled.
            // beforeSend is not run here.
            RequestConfig requestConfig = resolveType(requestDTO);
            RequestContext<GetTileRequestDTO> requestContext =
                new RequestContext<GetTileRequestDTO>(requestConfig, requestDTO);
            // For vector tiles this can wait up to 800 ms for a cached address, just as a send
            // does.
            this.buildServiceUrl(requestContext);
            this.addCommonHeaders(requestContext);
            if (requestContext.getUrl() == null) {
                return;
            }
            this.attachHttpClient(requestContext);
            String url = requestContext.buildUrlWithParams();
            Submit<ResponseBody> submit = activeSubmits.get(url);
            if (submit != null) {
                submit.cancel();
            }
        } catch (MalformedURLException | MapException | NullPointerException e) {
            // Failures while rebuilding the key are only logged. Cancel never throws to its
            // caller.
            LogM.e("TileClient", "Error occur when cancel tile.");
        }
    }

    /**
     * The order of checks decides the service. The explicit tileType codes win first: for example,
     * "8" gives trafficTile even when levelTiles is set. Next, a non-empty tileVersion with
     * API-key mode gives vmpTileDisplay. Next, a non-empty levelTiles list gives changedVmpPoi.
     * Anything else falls through to vmpTile.
     */
    private RequestConfig resolveType(GetTileRequestDTO requestDTO) {
        if ("9".equals(requestDTO.getTileType())) {
            return ServiceConstants.staticMap;
        }
        if ("8".equals(requestDTO.getTileType())) {
            return ServiceConstants.trafficTile;
        }
        if ("27".equals(requestDTO.getTileType())) {
            return ServiceConstants.traffic4kTile;
        }
        if ("6".equals(requestDTO.getTileType())) {
            return ServiceConstants.terrainTile;
        }
        // 90_LAYER_TYPE
        if ("90".equals(requestDTO.getTileType())) {
            return ServiceConstants.customLayerTile;
        }
        if ("10".equals(requestDTO.getTileType())) {
            return ServiceConstants.indoorTile;
        }
        if ("25".equals(requestDTO.getTileType())) {
            return ServiceConstants.terrainRgbTile;
        }
        if ("23".equals(requestDTO.getTileType())) {
            return ServiceConstants.landmark3dTile;
        }
        if (!TextUtils.isEmpty(requestDTO.getTileVersion()) && ApiKeyUtil.isUseApiKey()) {
            return ServiceConstants.vmpTileDisplay;
        }
        if (requestDTO.getLevelTiles() != null && requestDTO.getLevelTiles().size() > 0) {
            return ServiceConstants.changedVmpPoi;
        }
        return ServiceConstants.vmpTile;
    }

    /**
     * Lazy singleton. The holder class is initialised by the JVM on first access, which makes
     * creation thread-safe without locking.
     */
    private static TileClient getInstance() {
        return SingletonHolder.instance;
    }

    private String getDeviceModel() {
        String model = Build.MODEL;
        // An empty or null Build.MODEL is replaced with "unknownModel" so the User-Agent never has
        // an empty field.
        if ("".equals(model) || null == model) {
            LogM.d("TileClient", "device model is null ,using default value.");
            return "unknownModel";
        }
        return model;
    }

    private void addClientVersion(RequestContext<GetTileRequestDTO> requestContext) {
        // For display tiles, terrain tiles and API-key vector tiles, the client version travels as
        // a header instead of a query parameter. Removing the query parameter first keeps it from
        // being sent twice.
        if (ServiceConstants.vmpTileDisplay.equals(requestContext.getServiceConfig())
            || ServiceConstants.terrainTile.equals(requestContext.getServiceConfig())
            || (ServiceConstants.vmpTile.equals(requestContext.getServiceConfig()) && useApiKey())) {
            requestContext.removeQueryParam("clientVersion");
            requestContext.addHeader("clientVersion", String.valueOf(VersionInfo.getVersionCode()));
        }
    }

    private void reportLog(RequestContext<GetTileRequestDTO> requestContext) {
        String cdnType;
        String cdnDomain;
        String cdnIp;
        // CDN details are read from the response only when the vector CDN is enabled or the
        // service is not a vector tile. Vector tiles fetched directly from the server report
        // "none" for type, domain and IP.
        if (SysParamCache.getVectorCdnEnable() 
                || (!ServiceConstants.vmpTile.equals(requestContext.getServiceConfig())
                        && !ServiceConstants.vmpTileDisplay.equals(requestContext.getServiceConfig()))) {
            Map<String, List<String>> map = requestContext.getResponse().getHeaders();
            cdnType = HeaderUtil.getHeaderValue(map, "dl-from");
            cdnDomain = getDomain(GrsCache.getCdnUrl());
            cdnIp = HeaderUtil.getHeaderValue(map, "remoteAddress");
            // The IP header is preferred. Without it, the CDN domain is resolved through DNS,
            // which blocks and may leave the IP null.
            cdnIp = TextUtils.isEmpty(cdnIp) ? resolveHostAddress(cdnDomain) : cdnIp;
        } else {
            cdnType = "none";
            cdnDomain = "none";
            cdnIp = "none";
        }
        
        AccessLogRecord perfLog = requestContext.getPerfLog();
        CdnAccessTraceLogDTO accessLog = new CdnAccessTraceLogDTO();
        accessLog.setTransactionId(perfLog.getTransactionId());
        accessLog.setCdnFacilitator(cdnType);
        accessLog.setCdnDomain(cdnDomain);
        accessLog.setCdnIp(cdnIp);
        accessLog.setAppId(perfLog.getAppId());
        accessLog.setResultCode(perfLog.getResultCode());
        accessLog.setStartTime(perfLog.getStartTime());
        accessLog.setEndTime(perfLog.getEndTime());
        // The hit flag is computed from the dl-from header in both branches, even when the other
        // CDN fields are "none".
        String cdnHit = resolveCdnHit(requestContext);
        accessLog.setCdnHitCache(cdnHit);
        CdnLogPusher.cacheAccessTrace(accessLog);
    }

    /**
     * Chooses a provider-specific hit check from the dl-from header value. A missing header or an
     * unrecognised provider yields "0", meaning no hit.
     */
    private String resolveCdnHit(RequestContext<GetTileRequestDTO> requestContext) {
        String hitcache = "0";
        String cdnType = HeaderUtil.getHeaderValue(requestContext.getResponse().getHeaders(), "dl-from");
        if (TextUtils.isEmpty(cdnType)) {
            LogM.d("TileClient", "cdn facilitator is null");
            return hitcache;
        }
        switch (cdnType) {
            case "akamai":
                hitcache = resolveAkamaiHit(requestContext);
                break;
            case "aws":
                hitcache = resolveAwsHit(requestContext);
                break;
            case "txcdn":
                hitcache = resolveTxcdnHit(requestContext);
                break;
            case "wscdn":
                hitcache = resolveWscdnHit(requestContext);
                break;
            default:
                LogM.d("TileClient", "No cdn cache be hit");
        }
        return hitcache;
    }

    private String resolveAkamaiHit(RequestContext<GetTileRequestDTO> requestContext) {
        String cacheValue = "0";
        // Counts as a hit when X-Cache contains any one of the four listed hit markers. The check
        // is a substring test, so extra text around a marker does not matter.
        String header = HeaderUtil.getHeaderValue(requestContext.getResponse().getHeaders(), "X-Cache");
        if (TextUtils.isEmpty(header)) {
            return cacheValue;
        }
        if (header.contains("TCP_HIT") || header.contains("TCP_MEM_HIT")
            || header.contains("TCP_REFRESH_HIT") || header.contains("TCP_IMS_HIT")) {
            cacheValue = "1";
        }
        return cacheValue;
    }

    private String resolveAwsHit(RequestContext<GetTileRequestDTO> requestContext) {
        String cacheValue = "0";

        String header = HeaderUtil.getHeaderValue(requestContext.getResponse().getHeaders(), "X-Cache");
        if (TextUtils.isEmpty(header)) {
            return cacheValue;
        }
        // A case-sensitive substring test. For example, "Hit from cloudfront" gives "1", while
        // "hit" in lower case gives "0".
        if (header.contains("Hit")) {
            cacheValue = "1";
        }

        return cacheValue;
    }

    private String resolveTxcdnHit(RequestContext<GetTileRequestDTO> requestContext) {
        String cacheValue = "0";
        // Reads the raw header map by exact key instead of going through HeaderUtil. Only the
        // first value is examined. Any first value other than "Hit From Upstream" counts as a hit.
        List<String> header = requestContext.getResponse().getHeaders().get("X-Cache-Lookup");
        if (header != null && header.size() > 0) {
            if (!"Hit From Upstream".equals(header.get(0))) {
                cacheValue = "1";
            }
        }
        return cacheValue;
    }

    private String resolveWscdnHit(RequestContext<GetTileRequestDTO> requestContext) {
        String cacheValue = "0";
        String header = HeaderUtil.getHeaderValue(requestContext.getResponse().getHeaders(), "Age");
        if (TextUtils.isEmpty(header)) {
            return cacheValue;
        }
        // Any non-empty Age header counts as a hit, whatever its value.
        cacheValue = "1";
        return cacheValue;
    }

    static class SingletonHolder {
        private static final TileClient instance = new TileClient();
    }

    @Override
    public String getLogTag() {
        return "TileClient";
    }

    @Override
    public void beforeSend(RequestContext<GetTileRequestDTO> requestContext) throws MapException {
        GetTileRequestDTO tileRequestDTO = requestContext.getRequestBody();
        // checkCondition receives the failure condition and its message. The request body must be
        // present before either of the checks below is evaluated.
        checkCondition(tileRequestDTO == null, "request object is null");
        // When there is no levelTiles list, a non-empty tileType is required. When a list is
        // given, the list must be non-empty, and tileType is not checked.
        if (null == tileRequestDTO.getLevelTiles()) {
            checkCondition(TextUtils.isEmpty(tileRequestDTO.getTileType()), "tileType is null or empty");
        } else {
            checkCondition(tileRequestDTO.getLevelTiles().size() == 0, "levelTiles is empty");
        }
    }

    @Override
    public void addCommonHeaders(RequestContext<GetTileRequestDTO> requestContext) {
        super.addCommonHeaders(requestContext);
        requestContext.addHeader("User-Agent", getUserAgent());
        requestContext.addHeader("x-requestId", requestContext.getRequestTag());
        boolean isStaticMap = ServiceConstants.vmpTileDisplay.equals(requestContext.getServiceConfig())
            || ServiceConstants.staticMap.equals(requestContext.getServiceConfig())
            || ServiceConstants.terrainTile.equals(requestContext.getServiceConfig());

        boolean isSpecialRequest = ServiceConstants.changedVmpPoi.equals(requestContext.getServiceConfig())
            || ServiceConstants.terrainRgbTile.equals(requestContext.getServiceConfig())
            || ServiceConstants.indoorTile.equals(requestContext.getServiceConfig());

        // Static, display, terrain, POI-change, terrain RGB and indoor requests get a JSON content
        // type and no x, y and z query parameters. Display, terrain, terrain RGB and indoor tiles
        // encode those values in the path inside buildServiceUrl instead.
        if (isStaticMap || isSpecialRequest) {
            requestContext.addHeader("Content-Type", "application/json");
        } else {
            GetTileRequestDTO tileRequestDTO = requestContext.getRequestBody();
            requestContext.addQueryParam("x", String.valueOf(tileRequestDTO.getX()));
            requestContext.addQueryParam("y", String.valueOf(tileRequestDTO.getY()));
            requestContext.addQueryParam("z", String.valueOf(tileRequestDTO.getZ()));
            // Custom layer tiles add their own parameter set, with the format fixed to PB and the
            // layer id taken from dataKey.
            if (ServiceConstants.customLayerTile.equals(requestContext.getServiceConfig())) {
                requestContext.addQueryParam("tileType", tileRequestDTO.getTileType());
                requestContext.addQueryParam("language", String.valueOf(tileRequestDTO.getLanguage()));

                String p = PoliticalViewUtil.getPoliticalView();
                // The political view is sent only when it is non-empty and at most three
                // characters long. All digits go as "p", so "12" becomes p=12. Anything else goes
                // as "political", so "AB" becomes political=AB. A four-character value sends
                // neither.
                if (!TextUtils.isEmpty(p) && p.length() <= 3) {
                    boolean digit = p.matches("^[0-9]+$");
                    if (digit) {
                        requestContext.addQueryParam("p", p);
                    } else {
                        requestContext.addQueryParam("political", p);
                    }
                    LogM.d(this.getLogTag(), "url code : p " + p);
                }
                requestContext.addQueryParam("isPublic", String.valueOf(tileRequestDTO.getIsPublic()));
                requestContext.addQueryParam("format", "PB");
                requestContext.addQueryParam("layerId", tileRequestDTO.getDataKey());
            }
            if (ServiceConstants.vmpTile.equals(requestContext.getServiceConfig())) {
                String dataVersion = tileRequestDTO.getTileVersion();
                requestContext.addQueryParam("tileType", tileRequestDTO.getTileType());
                requestContext.addQueryParam("language", String.valueOf(tileRequestDTO.getLanguage()));
                // dataVersion is added only when the request carries a non-empty tile version.
                if (dataVersion != null && !dataVersion.isEmpty()) {
                    requestContext.addQueryParam("dataVersion", dataVersion);
                }
                String p = PoliticalViewUtil.getPoliticalView();
                if (!TextUtils.isEmpty(p) && p.length() <= 3) {
                    boolean digit = p.matches("^[0-9]+$");
                    if (digit) {
                        requestContext.addQueryParam("p", p);
                    } else {
                        requestContext.addQueryParam("political", p);
                    }
                    LogM.d(this.getLogTag(), "url code : p " + p);
                }
                requestContext.addQueryParam("tileVersion", "v2");
            }
            // 3D landmark tiles use the v4 tile format and get x, y and z from the else branch
            // above.
            if (ServiceConstants.landmark3dTile.equals(requestContext.getServiceConfig())) {
                requestContext.addQueryParam("tileType", tileRequestDTO.getTileType());
                requestContext.addQueryParam("tileVersion", "v4");

                String dataVersion = tileRequestDTO.getTileVersion();
                if (dataVersion != null && !dataVersion.isEmpty()) {
                    requestContext.addQueryParam("dataVersion", dataVersion);
                }
            }
        }

        // Display tiles add tileVersion here. Their tileType, language and political view are
        // added in buildServiceUrl.
        if (ServiceConstants.vmpTileDisplay.equals(requestContext.getServiceConfig())) {
            requestContext.addQueryParam("tileVersion", "v4");
        }

        if (ServiceConstants.customLayerTile.equals(requestContext.getServiceConfig())) {
            // Custom layer tiles send the layer version looked up by dataKey as "v". Every other
            // service instead goes through addClientVersion.
            String dataVersion = LayerTileUtil.getLayerVersion(requestContext.getRequestBody().getDataKey());
            requestContext.addQueryParam("v", dataVersion);
            requestContext.addQueryParam("isPublic", String.valueOf(requestContext.getRequestBody().getIsPublic()));
            LogM.d(this.getLogTag(), "LAYER_TILE version " + dataVersion);
        } else {
            addClientVersion(requestContext);
        }
    }

    protected String getUserAgent() {
        // Seven fields joined with "+": SDK name, version name, app id, device model, the base
        // user agent, country and device type.
        return SdkInfoUtil.getSdkName() + "+" + VersionInfo.getVersionName() + "+" + ContextDataCache.getAppId() + "+"
                + getDeviceModel() + "+" + super.getUserAgent(false) + "+" + CountryUtils.getCountry() + "+"
                + DeviceInfoUtil.getDeviceType();
    }

    @Override
    public void buildServiceUrl(RequestContext<GetTileRequestDTO> requestContext) throws MapException,
            MalformedURLException {
        RequestConfig requestConfig = requestContext.getServiceConfig();
        // Vector, display and 3D landmark tiles take the cached CDN address when the vector CDN
        // flag is on, and the cached server address otherwise.
        if (ServiceConstants.vmpTile.equals(requestContext.getServiceConfig())
            || ServiceConstants.vmpTileDisplay.equals(requestContext.getServiceConfig())
                || ServiceConstants.landmark3dTile.equals(requestContext.getServiceConfig())) {
            String address;
            if (SysParamCache.getVectorCdnEnable()) {
                address = GrsCache.getCachedCdnUrl();
            } else {
                address = GrsCache.getCachedServerUrl();
            }

            if (TextUtils.isEmpty(address)) {
                // Polls up to 40 times with 20 ms sleeps, about 800 ms in all, for the cached
                // address to appear. The flag is re-read on every attempt. An interrupt is logged
                // and the loop goes on to its next attempt.
                for (int i = 0; i < 40; i++) {
                    // Address config is not ready. Request after 20ms retry
                    try {
                        // Fetched address failed, try again
                        // Retry within 800ms, then fall back to the uncached address
                        if (SysParamCache.getVectorCdnEnable()) {
                            address = GrsCache.getCachedCdnUrl();
                        } else {
                            address = GrsCache.getCachedServerUrl();
                        }
                        if (!TextUtils.isEmpty(address)) {
                            break;
                        }
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        LogM.e(this.getLogTag(), "get address url InterruptedException");
                    }
                }
                // If polling still finds nothing, the non-cached getters are tried once. If they
                // also come back empty, the check below throws networkError.
                if (TextUtils.isEmpty(address)) {
                    if (SysParamCache.getVectorCdnEnable()) {
                        address = GrsCache.getCdnUrl();
                    } else {
                        address = GrsCache.getServerUrl();
                    }
                }
            }

            if (TextUtils.isEmpty(address)) {
                throw MapException.ExceptionBuilder.newBuilder().setCode(MapErrorCodes.networkError)
                        .setMessage("Server Address from GRS is empty.").build();
            }

            // Both the API-key mode and the service config decide the path appended to the host.
            String url = address + ApiKeyUtil.getUrlPath(ApiKeyUtil.isUseApiKey(), requestConfig);
            if (ServiceConstants.vmpTileDisplay.equals(requestContext.getServiceConfig())) {
                GetTileRequestDTO tileRequestDTO = requestContext.getRequestBody();
                String tileVersion = tileRequestDTO.getTileVersion();
                // Builds the display tile path. For example, tileVersion "abc" with z=10, x=3 and
                // y=5 gives "/abc/15/10/3/5/". An empty version gives "/15/10/3/5/".
                StringBuilder urlSuffix = new StringBuilder("/");
                if (!TextUtils.isEmpty(tileVersion)) {
                    urlSuffix.append(tileVersion).append("/");
                }
                urlSuffix.append("15/").append(tileRequestDTO.getZ());
                urlSuffix.append("/").append(tileRequestDTO.getX());
                urlSuffix.append("/").append(tileRequestDTO.getY()).append("/");

                requestContext.addQueryParam("tileType", tileRequestDTO.getTileType());
                requestContext.addQueryParam("language", tileRequestDTO.getLanguage());

                if (PoliticalViewUtil.getCustomView() != null) {
                    requestContext.addQueryParam("customView", PoliticalViewUtil.getCustomView());
                }

                String p = PoliticalViewUtil.getPoliticalView();
                if (!TextUtils.isEmpty(p) && p.length() <= 3) {
                    boolean digit = p.matches("^[0-9]+$");
                    if (digit) {
                        requestContext.addQueryParam("p", p);
                    } else {
                        requestContext.addQueryParam("political", p);
                    }
                    LogM.d(this.getLogTag(), "url code : p " + p);
                }

                url = url + urlSuffix.toString();
            }

            requestContext.setUrl(new URL(url));
           
        } else if (ServiceConstants.customLayerTile.equals(requestContext.getServiceConfig())) {
            String prefix;
            String dataKey = requestContext.getRequestBody().getDataKey();
            // Only the part of dataKey before the first comma decides whether this is a custom
            // layer. A key with no comma is checked whole.
            String[] businessData = dataKey.split(",", 2);
            boolean isCustomLayer = LayerTileUtil.isCustomLayer(businessData[0]);
            String address;
            if (isCustomLayer) {
                address = GrsCache.getLayerTileUrl();
                prefix = address;
            } else {
                address = GrsCache.getServerUrl();
                prefix = address;
            }
            // The path is always built in API-key mode for layer tiles, whatever the global
            // setting. This branch has no empty-address check.
            String url = prefix + ApiKeyUtil.getUrlPath(true, requestConfig);
            requestContext.setUrl(new URL(url));
            LogM.d(this.getLogTag(), "LAYER_TILE CDN url " + GrsCache.getLayerTileUrl());
        } else if (ServiceConstants.trafficTile.equals(requestContext.getServiceConfig())
            || ServiceConstants.changedVmpPoi.equals(requestContext.getServiceConfig())
            || ServiceConstants.staticMap.equals(requestContext.getServiceConfig())
            || ServiceConstants.traffic4kTile.equals(requestContext.getServiceConfig())) {
            final String address = GrsCache.getServerUrl();
            if (TextUtils.isEmpty(address)) {
                throw MapException.ExceptionBuilder.newBuilder().setCode(MapErrorCodes.networkError)
                        .setMessage("Server Address from GRS is empty.").build();
            }

            String url;
            if (ServiceConstants.trafficTile.equals(requestContext.getServiceConfig())
                || ServiceConstants.traffic4kTile.equals(requestContext.getServiceConfig())) {
                // Traffic tiles pass the custom view as "exclude", and pass the request's
                // encryption value as "md5" when it is non-empty.
                if (PoliticalViewUtil.getCustomView() != null) {
                    requestContext.addQueryParam("exclude", PoliticalViewUtil.getCustomView());
                }

                if (!TextUtils.isEmpty(requestContext.getRequestBody().getEncryption())) {
                    requestContext.addQueryParam("md5", requestContext.getRequestBody().getEncryption());
                }
            }
            url = address + ApiKeyUtil.getUrlPath(ApiKeyUtil.isUseApiKey(), requestConfig);
            requestContext.setUrl(new URL(url));
        } else {
            // All remaining services, such as terrain, terrain RGB and indoor tiles, use the CDN
            // address.
            String address = GrsCache.getCdnUrl();
            if (TextUtils.isEmpty(address)) {
                throw MapException.ExceptionBuilder.newBuilder()
                        .setCode(MapErrorCodes.networkError)
                        .setMessage("Server Address from GRS is empty.")
                        .build();
            }

            String url = address + ApiKeyUtil.getUrlPath(ApiKeyUtil.isUseApiKey(), requestConfig);

            GetTileRequestDTO tileRequestDTO = requestContext.getRequestBody();
            String dataVersion = tileRequestDTO.getTileVersion();
            if (ServiceConstants.terrainTile.equals(requestContext.getServiceConfig()) ||
                ServiceConstants.terrainRgbTile.equals(requestContext.getServiceConfig()) ||
                ServiceConstants.indoorTile.equals(requestContext.getServiceConfig())) {
                short zoom = tileRequestDTO.getZ();
                long x = tileRequestDTO.getX();
                long y = tileRequestDTO.getY();
                // Terrain, terrain RGB and indoor tiles put the version and coordinates in the
                // path, for example "/v/10/3/5" for z=10, x=3 and y=5.
                url += ("/" + dataVersion + "/" + zoom + "/" + x + "/" + y);
            }

            requestContext.setUrl(new URL(url));
        }

    }

    @Override
    public Submit<ResponseBody> newSubmit2(final RequestContext<GetTileRequestDTO> requestContext) {
        // The key is computed after the request is built, so it includes every query parameter
        // added by the earlier hooks. cancelTile must rebuild exactly this string.
        Submit<ResponseBody> submit = requestContext.getHttpClient().newSubmit(requestContext.getRequest());
        String url = requestContext.buildUrlWithParams();
        activeSubmits.put(url, submit);
        return submit;
    }

    @Override
    public void reportLogPush(RequestContext<GetTileRequestDTO> requestContext) {
        // Successful calls use the base log push. Failed calls build a log record here that also
        // carries the tile coordinates.
        if (requestContext.getErrorInfo().equals(ServiceStatusCodes.ok)) {
            super.reportLogPush(requestContext);
        } else {
            AccessLogRecord perfLog = requestContext.getPerfLog();

            RequestLogDTO logDTO = new RequestLogDTO();
            // The elapsed time in milliseconds, narrowed to int. For example, a start of 1000 and
            // an end of 1250 give 250.
            int costTime = (int) (perfLog.getEndTime() - perfLog.getStartTime());
            logDTO.setTransactionId(perfLog.getTransactionId());
            logDTO.setServiceName(perfLog.getServiceName());
            logDTO.setAppId(perfLog.getAppId());
            logDTO.setResultCode(perfLog.getResultCode());
            logDTO.setCallTimes(1);
            logDTO.setStartTime(perfLog.getStartTime());
            logDTO.setEndTime(perfLog.getEndTime());
            logDTO.setCostTime(costTime);
            GetTileRequestDTO requestDTO = requestContext.getRequestBody();
            logDTO.setFirstExtra("CoordinateX", String.valueOf(requestDTO.getX()));
            logDTO.setSecondExtra("CoordinateY", String.valueOf(requestDTO.getY()));
            logDTO.setThirdExtra("CoordinateZ", String.valueOf(requestDTO.getZ()));
            // Vector tiles add their type, language and political view as extras. POI-change
            // requests add their level tiles as JSON.
            if (ServiceConstants.vmpTile.equals(requestContext.getServiceConfig())
                || ServiceConstants.vmpTileDisplay.equals(requestContext.getServiceConfig())) {
                logDTO.setFourthExtra("TileType", requestDTO.getTileType());
                logDTO.setFifthExtra("Language", requestDTO.getLanguage());
                logDTO.setSixthExtra("PoliticalView", requestDTO.getP());
            } else if (ServiceConstants.changedVmpPoi.equals(requestContext.getServiceConfig())) {
                logDTO.setFourthExtra("LevelTiles", JsonUtil.toJson(requestDTO.getLevelTiles()));
            }

            LogPushManager.push(logDTO);
        }

        // CDN traces are cached only for vector and POI-change services, and only when a response
        // with headers exists, because reportLog reads those headers without checking them.
        if (ServiceConstants.vmpTile.equals(requestContext.getServiceConfig())
            || ServiceConstants.vmpTileDisplay.equals(requestContext.getServiceConfig())
            || ServiceConstants.changedVmpPoi.equals(requestContext.getServiceConfig())) {
            if (requestContext.getResponse() != null && requestContext.getResponse().getHeaders() != null) {
                reportLog(requestContext);
            }
        }
    }

}
