/*
 * Contract for what identifies the app, device, build, language and push registration, plus the
 * default HTTP endpoint and an OkHttp CertificatePinner. Every member returns a String except
 * certificatePinner.
 */
package com.syvavia.core;

import okhttp3.CertificatePinner;

/**
 * What the app tells the server about itself and the device.
 */
public interface ClientProperties {
    String apiVersion();

    String appId();

    String deviceId();

    String deviceModel();

    String deviceName();

    String deviceType();

    String deviceVersion();

    String language();

    String pushProvider();

    String pushToken();

    String defaultHttpEndpoint();

    String gitCommitHash();

    String gitBranch();

    String deviceProduct();

    String device();

    String realmVersion();

    String androidVersion();

    String androidApi();

    CertificatePinner certificatePinner();
}
