package com.velvovik.internal.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.HttpResponse;
import unnamed.RequestBuilder;

/**
 * Sends requests and reads their answers.
 */
public final class HttpUtils {
    private HttpUtils() {
    }

    /**
     * Sends the request (POST when it has a body) and returns the status and the body stream.
     */
    public static HttpResponse execute(RequestBuilder request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        String body = request.body;
        connection.setRequestMethod(body != null ? "POST" : "GET");
        for (int i = 0; i + 1 < request.headers.size(); i += 2) {
            connection.addRequestProperty(request.headers.get(i), request.headers.get(i + 1));
        }
        if (body != null) {
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
        }
        int code = connection.getResponseCode();
        InputStream stream = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new HttpResponse(code, stream);
    }

    /**
     * The body as UTF-8 text (the stream is closed), or null when there is no body.
     */
    public static String readBody(HttpResponse response) throws IOException {
        InputStream stream = response.body;
        if (stream == null) return null;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int count;
            while ((count = stream.read(chunk)) != -1) buffer.write(chunk, 0, count);
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            stream.close();
        }
    }
}
