/*
 * Runs one license authentication at a time for the process and keeps its outcome in one shared
 * AuthenticateInfo. authenticate() calls ensureAuthenticated, which starts an RxJava chain only
 * when no attempt is pending and none has succeeded. AuthenticateCallable calls the license check
 * on an IO thread, RetryFunction delays and repeats failures, and ResultConsumer or ErrorConsumer
 * record the end time and status on the main thread. Each entry and each outcome publishes the
 * current state to MapAuthCache through sendAuthInfo. SharedPreferences keep the last political
 * view, the provider, a pending error message and an aaid across runs.
 */
package com.huawei.hms.maps.auth.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.maps.adv.cache.AdvCache;
import com.huawei.hms.maps.auth.auth.LicenseAuthenticator;
import com.huawei.hms.maps.auth.auth.dto.LicenseAuthResult;
import com.huawei.hms.maps.auth.cache.dto.AuthenticateInfo;
import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.cache.ErrorCodeCache;
import com.huawei.hms.maps.foundation.consts.MapErrorCodes;
import com.huawei.hms.maps.foundation.consts.ServiceConstants;
import com.huawei.hms.maps.foundation.consts.ServiceStatusCodes;
import com.huawei.hms.maps.foundation.dto.ErrorInfo;
import com.huawei.hms.maps.foundation.logpush.LogPusher;
import com.huawei.hms.maps.foundation.logpush.dto.ErrorLogInfo;
import com.huawei.hms.maps.foundation.utils.ApiKeyUtil;
import com.huawei.hms.maps.foundation.utils.IdGenerator;
import com.huawei.hms.maps.foundation.utils.PreferenceUtils2;
import com.huawei.hms.maps.model.MapAuthInfo;
import com.huawei.hms.maps.provider.authdata.MapAuthCache;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.maps.utils.MapsAdvUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class AuthenticateCache {
    private static final String TAG = "AuthenticateCache";

    private static final String KEY_ERROR_CACHE = "lastErrorMsg";

    private static final String KEY_MAP_PROVIDER = "lastProvider";

    private static final String KEY_POLITICAL_VIEW = "politicalView";

    private static final String KEY_AAID = "aaid";

    /**
     * Guards the check-and-start in ensureAuthenticated; disposeRequest synchronizes on the
     * instance instead.
     */
    private final Object lock = new Object();

    /**
     * One object shared by the IO-thread callable, the retry function and the main-thread
     * consumers, updated in place and never replaced. Its status starts null, which shouldSkipAuth
     * treats as not authenticated.
     */
    private volatile AuthenticateInfo authData = new AuthenticateInfo();

    private SharedPreferences prefs;

    /**
     * Subscription of the running authentication chain; replaced on each new start and cleared
     * once a result or final error arrives.
     */
    private Disposable disposable;

    private AuthenticateCache() {
        prefs = PreferenceUtils2.getPreferences("com.huawei.hmsmap.lastProvider");
    }

    public static void authenticate() {
        getInstance().ensureAuthenticated();
    }

    /**
     * Builds a MapAuthInfo snapshot of the given state and hands it to MapAuthCache. startAuthTime
     * is the current time, not the attempt's start. providerType is always "0", whatever
     * mapProvider the server returned.
     */
    private void sendAuthInfo(AuthenticateInfo authInfo) {
        MapAuthInfo info = new MapAuthInfo();
        info.sdkVersion(ContextDataCache.getPackageFingerprint())
                .identifyResult(authInfo.getStatus().getCode())
                .startAuthTime(System.currentTimeMillis())
                .politicalView(authInfo.getPoliticalView())
                .providerType("0")
                .requestId(authInfo.getRequestId())
                .isSyncAuth(authInfo.isSyncAuth());
        MapAuthCache.applyAuthInfo(info);
    }

    private void reportError(String errMsg, String rawMsg, Throwable err) {
        ErrorLogInfo errorLogInfo = new ErrorLogInfo();
        errorLogInfo.setType(errMsg);
        errorLogInfo.setMessage(rawMsg);
        errorLogInfo.setThrowable(err);
        LogPusher.push(errorLogInfo);
    }

    public static AuthenticateCache getInstance() {
        return SingletonHolder.instance;
    }

    private void ensureAuthenticated() {
        // Checked first without the lock, so repeat calls while an attempt is pending or after
        // success return quickly; they still republish the current state.
        if (shouldSkipAuth()) { // if authentication succeeded or is pending, ignore.
            sendAuthInfo(authData);
            return;
        }

        synchronized (lock) {
            // Checked again under the lock because another thread may have started an attempt
            // between the first check and taking the lock.
            if (shouldSkipAuth()) { // if authentication succeeded or is pending, ignore.
                sendAuthInfo(authData);
                return;
            }
            // The waiting status set here makes later callers skip until a consumer records the
            // outcome.
            initAuthData();
            LogM.i(TAG, "authenticate async");
            authData.setSyncAuth(false);
            // Stops any chain left from an earlier attempt before the new one starts writing
            // authData.
            disposeRequest();

            // A new RetryFunction is created for each start, so its counter begins at zero for
            // every attempt. The callable runs on an IO thread, and the success or final error is
            // delivered on the Android main thread.
            disposable = Observable.fromCallable(new AuthenticateCallable())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new RetryFunction())
                    .subscribe(new ResultConsumer(), new ErrorConsumer());
            sendAuthInfo(authData);
        }
    }

    private void initAuthData() {
        // Resets the shared state for a new attempt: the waiting status, the start time, a fresh
        // request id, and the political view saved by the last successful run. The view is empty
        // if none was saved or if prefs is null.
        authData.setStatus(MapErrorCodes.waitingAuthResult);
        authData.setStartTime(System.currentTimeMillis());
        String politicalView = "";
        if (null != prefs) {
            politicalView = prefs.getString(KEY_POLITICAL_VIEW, "");
        }
        authData.setPoliticalView(politicalView);
        authData.setDefaultMapProvider("0");
        String  requestId = IdGenerator.createRequestId(ServiceConstants.licenseAuth.getValue());
        authData.setRequestId(requestId);
    }

    /**
     * Synchronized on this instance, not on lock, because the consumers call it from the main
     * thread outside ensureAuthenticated. After the first call the field is null, so a second call
     * does nothing.
     */
    private synchronized void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
            LogM.d(TAG, "disposable authenticate");
        }
    }

    /**
     * True while an attempt is pending or after success; a null status or any failure status lets
     * a new attempt start.
     */
    private boolean shouldSkipAuth() {
        if (MapErrorCodes.waitingAuthResult.equals(authData.getStatus())) {
            LogM.d(TAG, "Waiting for authentication result.");
            return true;
        }
        if (ServiceStatusCodes.ok.equals(authData.getStatus())) {
            LogM.d(TAG, "Authenticate successful");
            return true;
        }
        return false;
    }

    private String getAuthDetail() {
        // Elapsed time of the whole attempt. For example, start 1000 and end 1350 give 350 ms. It
        // spans all retries because startTime is set once per start.
        long costTime = authData.getEndTime() - authData.getStartTime();
        if (ServiceStatusCodes.ok.equals(authData.getStatus())) {
            return new StringBuilder()
                    .append("Authenticate successful, ")
                    .append("mapProvider is ").append(authData.getMapProvider())
                    .append(", politicalView is ").append(authData.getPoliticalView())
                    .append(", requestId is ").append(authData.getRequestId())
                    .append(", startTime is ").append(authData.getStartTime())
                    .append(", endTime is ").append(authData.getEndTime())
                    .append(", costTime(ms) is ").append(costTime)
                    .append(", retryCounter is ").append(authData.getRetryCounter())
                    .toString();
        }

        StringBuilder builder = new StringBuilder();
        builder.append("Authenticate failure, ")
                .append("errorCode is ").append(authData.getStatus())
                .append(", defaultMapProvider is ").append(authData.getDefaultMapProvider())
                .append(", requestId is ").append(authData.getRequestId())
                .append(", startTime is ").append(authData.getStartTime())
                .append(", endTime is ").append(authData.getEndTime())
                .append(", costTime(ms) is ").append(costTime)
                .append(", retryCounter is ").append(authData.getRetryCounter());

        // Only the first three characters of the package name are logged; for example,
        // com.example.app gives com*******.
        String name = ContextDataCache.getPackageName();
        if (TextUtils.isEmpty(name)) {
            builder.append(", certificate fp is empty.");
        } else {
            builder.append(", certificate fp is ").append(name.substring(0, 3)).append("*******");
        }
        
        if(ApiKeyUtil.isV2AkParam()) {
            builder.append(", v2 akparam is ");
            builder.append(getAccessTokenPrefix()).append("*******");
         }
        return builder.toString();
    }

    /**
     * Returns the first three characters of the access token, or of the app name when the token is
     * empty. A token must be longer than three characters, but an app name of exactly three is
     * accepted. For example, token abcdef gives abc and token abc gives empty; with no token, app
     * name abc gives abc.
     */
    private String getAccessTokenPrefix() {
        String akParam =  MapsAdvUtil.getAccessToken();
        if(TextUtils.isEmpty(akParam)) {
            akParam = ContextDataCache.getAppName();
            if(TextUtils.isEmpty(akParam) || akParam.length() < 3) {
                return "";
            }
        }else if(akParam.length() <= 3) {
            return "";
        }
        return akParam.substring(0, 3);
    }

    /**
     * Sends an error saved by an earlier failed run once, then blanks the key so it is not sent
     * again. Does nothing when prefs is null or nothing is stored.
     */
    private void reportLastError() {
        if (null == prefs) {
            return;
        }
        String error = prefs.getString(KEY_ERROR_CACHE, "");
        if (TextUtils.isEmpty(error)) {
            return;
        }

        reportError("AUTHENTICATE", error, null);
        prefs.edit().putString(KEY_ERROR_CACHE, "").apply();
    }

    /**
     * Any failure while writing, including a null prefs, is logged and swallowed.
     */
    public void setAaid(String aaid) {
        try {
            prefs.edit().putString(KEY_AAID, aaid).apply();
        } catch (Exception e) {
            LogM.e(TAG, "add aaid is Fail");
        }
    }

    /**
     * Returns empty when nothing is stored or when reading fails.
     */
    public String getAaid() {
        String result = "";
        try {
            result = prefs.getString(KEY_AAID, "");
        } catch (Exception e) {
        }
        return result;
    }


    public void clearAaid() {
        try {
            prefs.edit().remove(KEY_AAID).apply();
        } catch (Exception e) {
            LogM.e(TAG, "remove aaid is Fail");
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization runs that creation once.
     */
    static class SingletonHolder {
        private static final AuthenticateCache instance = new AuthenticateCache();
    }

    /**
     * Handles a successful emission on the main thread. The value is the authData object itself,
     * returned by doAuthenticate, so setting its status assigns it to itself. That status is
     * either ok or a code that was not retried.
     */
    class ResultConsumer implements Consumer<AuthenticateInfo> {
        private ResultConsumer() {
        }

        @Override
        public void accept(AuthenticateInfo value) {
            authData.setEndTime(System.currentTimeMillis());
            authData.setStatus(value.getStatus());
            disposeRequest();
            LogM.i(TAG, getAuthDetail());
            try {
                sendAuthInfo(authData);
                // Any error saved by an earlier failed run is reported here, after this run's
                // outcome has been published.
                reportLastError();
            } catch (Throwable e) {
                LogM.e(TAG, "something wrong", e, false);
                reportError("AUTHENTICATE_RESULT_NOTIFY", "something wrong", e);

            }
        }
    }

    /**
     * Receives the error left once RetryFunction stops retrying, such as the fourth
     * RetryException. The status is set to networkError whatever the cause.
     */
    class ErrorConsumer implements Consumer<Throwable> {
        private ErrorConsumer() {
        }

        @Override
        public void accept(Throwable throwable) {
            authData.setEndTime(System.currentTimeMillis());
            authData.setStatus(MapErrorCodes.networkError);
            disposeRequest();
            AdvCache.onAuthFailed();
            String detail = getAuthDetail();
            LogM.e(TAG, detail, throwable, false);

            try {
                sendAuthInfo(authData);
                if (null == prefs) {
                    return;
                }

                // Because the status was set just above, the detail is saved under lastErrorMsg,
                // and reportLastError sends it when a later run reaches ResultConsumer.
                if (MapErrorCodes.networkError.equals(authData.getStatus())) {
                    prefs.edit().putString(KEY_ERROR_CACHE, detail).apply();
                } else {
                    reportError("AUTHENTICATE", detail, throwable);
                    reportLastError();
                }
            } catch (Throwable e) {
                LogM.e(TAG, "something wrong", e, false);
                reportError("AUTHENTICATE_RESULT_NOTIFY", "something wrong", e);
            }
        }
    }

    /**
     * The callable runs on the IO scheduler, and fromCallable emits its return value or passes on
     * what it throws.
     */
    class AuthenticateCallable implements Callable {
        private AuthenticateCallable() {
        }

        @Override
        public AuthenticateInfo call() {
            return doAuthenticate();
        }

        public AuthenticateInfo doAuthenticate() {
            LogM.i(TAG, "start authenticate");

            try {

                // Blocking license check tagged with this attempt's request id. Its result code is
                // mapped to an ErrorInfo, which becomes the status.
                LicenseAuthResult licenseAuthResult = LicenseAuthenticator.authenticate(authData.getRequestId());

                ErrorInfo errorInfo = ErrorCodeCache.getErrorCode(licenseAuthResult.getResultCode());
                authData.setStatus(errorInfo);

                if (ServiceStatusCodes.ok.equals(errorInfo)) {

                    String provider = licenseAuthResult.getMapProvider();
                    authData.setMapProvider(provider);

                    String politicalView = licenseAuthResult.getPoliticalView();
                    authData.setPoliticalView(politicalView);

                    if (null != prefs) {
                        // Integer.parseInt throws on a non-numeric provider, and the catch below
                        // turns that into a retry.
                        prefs.edit().putInt(KEY_MAP_PROVIDER, Integer.parseInt(provider)).apply();
                        prefs.edit().putString(KEY_POLITICAL_VIEW, politicalView).apply();
                    }
                } else {
                    // These four codes are treated as transient. The RetryException thrown here is
                    // caught by the catch below, which sets the status to internalError and wraps
                    // it in a new RetryException.
                    if (MapErrorCodes.networkError.equals(errorInfo) || MapErrorCodes.accessTimeout
                            .equals(errorInfo) || MapErrorCodes.internalError.equals(errorInfo)
                            || MapErrorCodes.shieldException.equals(errorInfo)) {
                        LogM.e(TAG, "NETWORK_ERROR or ACCESS_TIMEOUT or INTERNAL_ERROR occur, throw RetryException.");
                        throw new RetryException();
                    } else {
                        // Other codes end the attempt normally: authData is returned with that
                        // error status, and ResultConsumer records it.
                        LogM.e(TAG, "other err occur,errorCode ： ." + errorInfo);
                    }
                }
            } catch (Throwable throwable) {
                // Every throwable, including the RetryException above, becomes a retry request
                // with status internalError.
                authData.setStatus(MapErrorCodes.internalError);
                LogM.e(TAG, "authenticate error, throw RetryException.", throwable, false);
                throw new RetryException(throwable);
            }

            return authData;
        }
    }

    // Retries a RetryException up to 3 times, 5 seconds apart.
    class RetryFunction implements Function<Observable<? extends Throwable>, Observable<?>> {

        /**
         * Counts retries for one chain; the first RetryException makes it 1.
         */
        private int retryCount = 0;

        private RetryFunction() {
        }

        @Override
        public Observable<?> apply(Observable<? extends Throwable> observable) {
            // Each emitted error becomes either a timer, whose tick resubscribes the callable, or
            // an error that ends the chain. The callable therefore runs at most four times; the
            // fourth RetryException, or any other throwable at once, reaches ErrorConsumer.
            return observable.flatMap(item -> {
                if (item instanceof RetryException) {
                    retryCount += 1;
                    if (retryCount <= 3) {
                        LogM.d(TAG, "retry authenticate, counter: " + retryCount);
                        // Stored on authData so that getAuthDetail can log how many retries were
                        // used.
                        authData.setRetryCounter(retryCount);
                        return Observable.timer(5000, TimeUnit.MILLISECONDS);
                    } else {
                        LogM.e(TAG, "retry authenticate, counter: " + retryCount + "; Reached Max Authenticate Error Times");
                    }
                }
                return Observable.error(item);
            });
        }
    }
}
