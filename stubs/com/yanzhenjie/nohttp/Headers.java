/* Stand-in for NoHttp's Headers (com.yanzhenjie.nohttp): a reply's headers, names compared without case. */
package com.yanzhenjie.nohttp;

import java.util.Map;
import java.util.TreeMap;

public class Headers {
    private final Map<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public void set(String name, String value) {
        values.put(name, value);
    }

    public String getContentType() {
        return values.get("Content-Type");
    }
}
