/* Stand-in for OkGo 3's HttpLoggingInterceptor (com.lzy.okgo): logs each call at the chosen detail. */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);
        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (printLevel != Level.BASIC) out.append('\n').append(request.headers());
        // Any request body except multipart is printed as UTF-8 text, where OkGo prints only
        // plain-text types and marks the rest as binary.
        if (printLevel == Level.BODY && request.body() != null
                && !String.valueOf(request.body().contentType()).startsWith("multipart")) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            out.append(buffer.readUtf8());
        }
        logger.log(colorLevel, out.toString());
        Response response = chain.proceed(request);
        out = new StringBuilder("<-- ").append(response.code()).append(' ').append(request.url());
        if (printLevel != Level.BASIC) out.append('\n').append(response.headers());
        ResponseBody body = response.body();
        if (printLevel == Level.BODY && body != null) {
            MediaType type = body.contentType();
            // Only json or text bodies are logged, while OkGo also prints xml and html bodies and
            // the call's duration.
            if (type != null && ("json".equals(type.subtype()) || "text".equals(type.type()))) {
                byte[] bytes = body.bytes();
                out.append(new String(bytes, "UTF-8"));
                response = response.newBuilder().body(ResponseBody.create(type, bytes)).build();
            }
        }
        logger.log(colorLevel, out.toString());
        return response;
    }
}
