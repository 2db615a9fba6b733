package net.gotevcustom.okhttp;

import net.gotevcustom.uploadservice.http.HttpStack;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the upload library's OkHttp stack: uploads go through the given client.
 */
public class OkHttpStack implements HttpStack {
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
