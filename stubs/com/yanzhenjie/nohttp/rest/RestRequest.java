/* Stand-in for NoHttp's RestRequest (com.yanzhenjie.nohttp): a url, a method and its parameters; the subclass
 * parses the reply's bytes. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RestRequest<T> {
    final String url;
    final RequestMethod method;
    final Map<String, String> params = new LinkedHashMap<>();
    Object cancelSign;

    public RestRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public RestRequest<T> add(String key, int value) {
        return add(key, String.valueOf(value));
    }

    public RestRequest<T> add(String key, String value) {
        params.put(key, value);
        return this;
    }


    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;
}
