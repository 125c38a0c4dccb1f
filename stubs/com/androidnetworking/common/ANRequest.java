/*
 * Stand-in for the Fast Android Networking library's request (not served by any registry):
 * getAsObject does an HTTP GET with HttpURLConnection on its own thread, parses the body with Gson
 * and answers on the main thread; any failure, an error status included, goes to onError.
 * The system property androidnetworking.host (say http://127.0.0.1:8000) takes the place of the
 * scheme, host and port of every request URL, so that a server on this machine answers.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ANRequest {
    private final String url;

    private ANRequest(String url) {
        this.url = url;
    }

    public <T> void getAsObject(Class<T> type, ParsedRequestListener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        // Each request gets a fresh thread in this stub, unlike the real library, which runs
        // requests on its own executor.
        new Thread(() -> {
            try {
                T response = get(type);
                main.post(() -> listener.onResponse(response));
            } catch (Exception e) {
                main.post(() -> listener.onError(new ANError(e)));
            }
        }).start();
    }

    private <T> T get(Class<T> type) throws IOException {
        URL target = new URL(url);
        String host = System.getProperty("androidnetworking.host");
        if (host != null) {
            target = new URL(host + target.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " from " + target);
            }
            try (Reader body = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                T response = new Gson().fromJson(body, type);
                if (response == null) {
                    throw new IOException("empty body from " + target);
                }
                return response;
            }
        } finally {
            connection.disconnect();
        }
    }

    public static class GetRequestBuilder {
        private final String url;

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        // The stand-in runs every request at once, whatever its priority.
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url);
        }
    }
}
