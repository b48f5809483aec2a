/*
 * Installs a process-wide uncaught exception handler that records crashes before passing them on.
 * init() saves the previous default handler and registers the singleton, only once. On a crash,
 * reportException first waits (off the main thread) up to three seconds for analytics logging to
 * be ready. It then collects the stack trace of the throwable and its whole cause chain, capped at
 * 10240 bytes, logs device details and sends an error record through LogPusher. After a 500 ms
 * pause, control goes to the saved handler or the process is killed.
 */
package com.huawei.hms.maps.foundation.utils;

import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.logpush.LogPusher;
import com.huawei.hms.maps.foundation.logpush.dto.ErrorLogInfo;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.hms.maps.utils.MapClientUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ThreadHelper implements UncaughtExceptionHandler {
    /**
     * Byte cap on the reported stack trace text.
     */
    private static final int LENGTH_LIMIT = 10240;

    private static final String TAG = "CrashHandler";

    /**
     * The default handler that was set before this one
     */
    private UncaughtExceptionHandler defaultHandler;

    /**
     * Guards init(), so a second call cannot overwrite defaultHandler with this same instance.
     */
    private boolean initialized = false;

    private static ThreadHelper INSTANCE = new ThreadHelper();

    private ThreadHelper() {
    }

    public static ThreadHelper getInstance() {
        return INSTANCE;
    }

    /**
     * init CrashHandler
     */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        LogM.d(TAG, "init crashHandler---", false);
        // 1. Get the original default exception handler, which is used for subsequent calls
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 2. Set this handler as the default uncaught exception handler
        Thread.setDefaultUncaughtExceptionHandler(this);
        initialized = true;
    }

    private boolean reportException(Throwable throwable) {
        if (throwable == null) {
            LogM.e(TAG, "throwable is null ", false);
            return false;
        }
        waitForHianalytics();
        // 3. Collect Exception Information
        StringBuffer exceptionBuffer = new StringBuffer();
        Writer stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        try {
            // Print the throwable and each of its causes
            throwable.printStackTrace(printWriter);
            // Prints each cause in turn until getCause() returns null. printStackTrace already
            // prints "Caused by" sections, so causes can appear more than once and count toward
            // the byte cap.
            while (true) {
                Throwable cause = throwable.getCause();
                if (cause == null) {
                    break;
                }
                cause.printStackTrace(printWriter);
                throwable = cause;
            }
            String result = stringWriter.toString();
            byte[] bytes = result.getBytes(Charset.defaultCharset());
            int logLength = bytes.length;
            LogM.d(TAG, "logLength is " + logLength);
            // Keeps only the first 10240 bytes, decoded back as UTF-8. For example, a 15000-byte
            // trace is cut to 10240 bytes.
            if (logLength > LENGTH_LIMIT) {
                bytes = Arrays.copyOfRange(bytes, 0, LENGTH_LIMIT);
                result = new String(bytes, StandardCharsets.UTF_8);
            }
            exceptionBuffer.append(result);

        } finally {
            printWriter.close();
            try {
                stringWriter.close();
            } catch (IOException e) {
                LogM.e(TAG, "close stringWriter IOException");
            }

        }
        String model = DeviceInfoUtil.getDeviceModel();
        // Reads the first version property and, if it is empty, the second. The display id
        // likewise falls back from the vendor property to the standard one.
        String osVersion = MapClientUtil.getSystemProperties("ro.build.version.emui", "");
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = MapClientUtil.getSystemProperties("ro.build.version.magic", "");
        }
        String appName = ContextDataCache.getPackageName();
        String displayId = MapClientUtil.getSystemProperties("ro.huawei.build.display.id", "");
        if ("".equals(displayId)) {
            displayId = MapClientUtil.getSystemProperties("ro.build.display.id", "");
        }
        LogM.e(TAG, "uncaughtException stacktrace is " + exceptionBuffer);
        LogM.e(TAG, "deviceModel is " + model + " emuiVersion is " + osVersion + " packageName is " + appName
            + " rom version is " + displayId);
        ErrorLogInfo error = new ErrorLogInfo();
        error.setScenario("UNCAUGHT_EXCEPTION");
        error.setMessage(exceptionBuffer.toString());
        // Queues the error with LogPusher, then pauses 500 ms before reporting success to
        // uncaughtException.
        LogPusher.recordError(error);
        SystemClock.sleep(500);
        return true;
    }

    private static void waitForHianalytics() {
        // Only wait when not running on the main thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            LogM.i(TAG, "waitInitHianalytics", false);
            int waitTimes = 0;
            // Polls every 500 ms, at most 6 times (up to 3 seconds), and stops early once
            // LogPusher reports initialization.
            while (!LogPusher.isHiAnalyticsInit() && waitTimes < 6) {
                waitTimes++;
                SystemClock.sleep(500);
            }
        }
    }

    /**
     * UncaughtException handling function
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogM.i(TAG, "uncaughtException", false);
        try {
            boolean isHandled = reportException(throwable);
            // A saved default handler takes over whenever one exists. The process is killed
            // directly only when the report succeeded and no earlier handler was saved.
            if (!isHandled || defaultHandler != null) {
                LogM.e(TAG, "system action --", false);
                defaultHandler.uncaughtException(thread, throwable);
            } else {
                LogM.i(TAG, "manual action --", false);
                Process.killProcess(Process.myPid());
            }
        } catch (Throwable exception) {
            // Any failure while reporting or delegating ends by killing the current process.
            LogM.e(TAG, "uncaughtException " + exception.getMessage(), false);
            Process.killProcess(Process.myPid());
        }
    }
}
