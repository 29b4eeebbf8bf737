/* Stand-in for NoHttp's StringRequest (com.yanzhenjie.nohttp): decodes a body in the charset of its Content-Type,
 * UTF-8 when none is named. */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class StringRequest {
    public static String parseResponseString(Headers headers, byte[] body) {
        if (body == null || body.length == 0) return "";
        Charset charset = StandardCharsets.UTF_8;
        String type = headers == null ? null : headers.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        charset = Charset.forName(part.substring(8).replace("\"", ""));
                    } catch (RuntimeException ignored) {
                        // unknown charset: keep UTF-8
                    }
                }
            }
        }
        return new String(body, charset);
    }
}
