/*
 * Supplies the X509 trust manager for HTTPS connections from SecureX509SingleInstance, using the
 * application context held in ContextDataCache.
 */
package com.huawei.hms.maps.foundation.client;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.secure.android.common.ssl.SecureX509SingleInstance;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.X509TrustManager;

/**
 * Supply https ssl trust manager
 */
public class TrustManagerProvider {
    /**
     * Synchronized on the class. Each caught exception is logged and rethrown as an
     * IllegalArgumentException that includes the original in its message and keeps it as the
     * cause.
     */
    public static synchronized X509TrustManager getTrustManager() {
        try {
            return SecureX509SingleInstance.getInstance(ContextDataCache.getAppContext().getApplicationContext());
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException | IllegalArgumentException e) {
            LogM.e("MapX509TrustManager", "Failed to get SecureX509TrustManager instance");
            throw new IllegalArgumentException("Failed to get SecureX509TrustManager instance, " + e, e);
        }
    }
}
