package net.gotev.uploadservice.okhttp;

import net.gotev.uploadservice.NameValue;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.http.BodyWriter;
import net.gotev.uploadservice.http.HttpConnection;
import net.gotev.uploadservice.http.HttpStack;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Stand-in for the upload library's OkHttp module, which no registry here serves: each upload is
 * one request through the given client, its body buffered before it is sent.
 */
public class OkHttpStack implements HttpStack {
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }

    @Override
    public HttpConnection createNewConnection(String method, String url) {
        return new Connection(method, url);
    }

    private class Connection implements HttpConnection {
        private final String method;
        private final Request.Builder request;
        private Call call;

        Connection(String method, String url) {
            this.method = method;
            request = new Request.Builder().url(url);
        }

        @Override
        public HttpConnection setHeaders(List<NameValue> headers) {
            for (NameValue header : headers) {
                request.header(header.getName(), header.getValue());
            }
            return this;
        }

        /**
         * The body is buffered, so OkHttp sends its length whatever the mode.
         */
        @Override
        public HttpConnection setTotalBodyBytes(long totalBodyBytes, boolean isFixedLengthStreamingMode) {
            return this;
        }

        @Override
        public ServerResponse getResponse(RequestBodyDelegate delegate) throws IOException {
            final Buffer body = new Buffer();
            delegate.onBodyReady(new BodyWriter() {
                @Override
                public void write(byte[] bytes) {
                    body.write(bytes);
                }

                @Override
                public void write(byte[] bytes, int lengthToWriteFromStart) {
                    body.write(bytes, 0, lengthToWriteFromStart);
                }

                // Does nothing in this stub, unlike the library's writer, which flushes its OkHttp
                // sink; bytes here are sent only after the delegate returns.
                @Override
                public void flush() {
                }
            });
            // The Content-Type header set above stays, as the body names no type of its own.
            call = client.newCall(request.method(method, RequestBody.create(body.readByteArray(), null)).build());
            try (Response response = call.execute()) {
                LinkedHashMap<String, String> headers = new LinkedHashMap<>();
                for (String name : response.headers().names()) {
                    headers.put(name, response.header(name));
                }
                return new ServerResponse(response.code(), response.body().bytes(), headers);
            }
        }

        @Override
        public void close() {
            if (call != null) {
                call.cancel();
            }
        }
    }
}
