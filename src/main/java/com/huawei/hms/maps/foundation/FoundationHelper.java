/*
 * Prepares the shared foundation layer. Loading the class registers a fixed set of service
 * statuses in ErrorCodeCache. init() then sets up the URL cache, the thread helper and a global
 * RxJava error handler, and starts the system-parameter query. init() runs initCaches() before
 * SysParamCache.ensureInitialized(), so GrsCache and the thread helper are already set up when the
 * query is scheduled. initCaches() can also be called on its own when the system-parameter fetch
 * is not wanted.
 */
package com.huawei.hms.maps.foundation;

import com.huawei.hms.maps.foundation.cache.ErrorCodeCache;
import com.huawei.hms.maps.foundation.cache.GrsCache;
import com.huawei.hms.maps.foundation.cache.SysParamCache;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.foundation.utils.ThreadHelper;
import com.huawei.hms.maps.utils.LogM;

import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class FoundationHelper {
    static {
        // register the return code
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.ok);
        // Entries are keyed by code, so two statuses with the same code leave only the later one
        // registered. Any code not in this list is answered by ErrorCodeCache.getErrorCode with a
        // newly built Unknown Code entry.
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.requestDenied);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.networkErrorWithScopeServer);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.illegalFingerprint);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.missingMapPermissions);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.zeroResults);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.requestDenied010005);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.overQueryLimit);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.invalidRequest);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.pathDataNotExist);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.invalidRequestParams);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.businessVerificationFailed);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.resourceNotFound);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.internalServerError);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.resourceForward);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.signatureInvalid);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.serverBusy);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.requestDenied010019);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.requestDenied010020);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.overQueryLimit010024);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.overQueryLimit010027);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.arNaviStartPointError);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.arNaviEndPointError);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.arNaviDestinationUnreachable);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.arStartEndTooClose);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.overQueryLimit010037);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.tagLayerSourceExist);
        ErrorCodeCache.registerErrorCode(ServiceStatusCodes.permissionNotGranted);
    }

    /**
     * Full startup. Repeated calls are cheap because GrsCache.init() and
     * SysParamCache.ensureInitialized() each check their own initialized flag before doing work.
     */
    public static void init() {
        initCaches();
        SysParamCache.ensureInitialized();
    }

    /**
     * Sets up GRS URL resolution and the thread helper, then replaces the global Rx error handler,
     * without touching system parameters.
     */
    public static void initCaches() {
        GrsCache.init();
        ThreadHelper.getInstance().init();
        setRxErrorHandler();
    }

    /**
     * Installs a process-wide handler that replaces any handler set earlier. Errors RxJava cannot
     * deliver, for example those raised after a subscriber was disposed, are logged at debug level
     * instead of going to the thread's uncaught-exception handler.
     */
    public static void setRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // catch UndeliverableException
                if (throwable instanceof UndeliverableException) {
                    // Unwraps the wrapper so the log shows the underlying error rather than the
                    // generic UndeliverableException.
                    throwable = throwable.getCause();
                    LogM.d("FoundationHelper", "Undeliverable Exception = " + throwable);
                } else {
                    LogM.d("FoundationHelper", "unknown exception = " + throwable);
                }
            }
        });
    }
}
