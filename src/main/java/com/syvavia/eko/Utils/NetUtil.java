package com.syvavia.eko.Utils;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class NetUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .certificatePinner(getCertificatePinner())
            .build();

    /**
     * Certificate pinning is off in this build (BuildConfig.EKO_ENABLE_CERTIFICATE_PINNING), so nothing
     * is pinned.
     */
    public static CertificatePinner getCertificatePinner() {
        return CertificatePinner.DEFAULT;
    }

    /**
     * The shared client, or a client derived from it with the interceptor added when one is given.
     */
    public static OkHttpClient getOkHttpClient(Interceptor interceptor) {
        if (interceptor == null) {
            return CLIENT;
        }
        return CLIENT.newBuilder().addInterceptor(interceptor).build();
    }
}
