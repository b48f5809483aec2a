/*
 * Supplies the SSL socket factory for HTTPS connections. SecureSSLSocketFactoryNew builds it from
 * the application context held in ContextDataCache and a SecureRandom from SecureRandomFactory.
 */
package com.huawei.hms.maps.foundation.client;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.security.SecureRandomFactory;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLSocketFactory;

/**
 * Supply https ssl socket factory
 */
public class SslSocketFactoryProvider {

    /**
     * Synchronized on the class, so concurrent callers enter one at a time. The app context must
     * already be cached in ContextDataCache. Each listed checked exception, and an
     * IllegalArgumentException from the library, is logged and rethrown as an
     * IllegalArgumentException that keeps the original as its cause. Callers therefore see only an
     * unchecked failure.
     */
    public static synchronized SSLSocketFactory getSocketFactory() {
        try {
            return SecureSSLSocketFactoryNew.getInstance(
                ContextDataCache.getAppContext().getApplicationContext(),
                SecureRandomFactory.createSecureRandom()
            );
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException
                | IllegalAccessException | KeyManagementException | IllegalArgumentException e) {
            LogM.e("MapSSLSocketFactory", "Failed to get SecureSSLSocketFactory instance, ");
            throw new IllegalArgumentException("Failed to get SecureSSLSocketFactory instance, " + e, e);
        }
    }
}
