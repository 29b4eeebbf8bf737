/*
 * Request type used by CallServer that defaults to POST and turns the response body into a String,
 * decoding the raw bytes with the help of the response headers.
 */
package com.ralterix.thermometer.http;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.RestRequest;
import com.yanzhenjie.nohttp.rest.StringRequest;

/**
 * 自定义解析类
 */
public class HttpRequest extends RestRequest<String> {

    public HttpRequest(String url) {
        this(url, RequestMethod.POST);
    }

    public HttpRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public String parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
        return StringRequest.parseResponseString(responseHeaders, responseBody);
    }
}
