/*
 * Builds request addresses by appending a map of parameters to a base URL.
 */
package com.example.achcoasystemad.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

    /**
     * Returns url with params as its query string, each key and value URL-encoded in UTF-8.
     */
    public static String getRequestUrl(String url, Map<String, Object> params) {
        StringBuilder builder = new StringBuilder(url);
        // Joins with & when the URL already has a query. For example, base x?a=1 with {b="c d"}
        // gives x?a=1&b=c+d, and an empty map returns the URL unchanged.
        String separator = url.contains("?") ? "&" : "?";
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.append(separator).append(encode(entry.getKey())).append('=')
                    .append(encode(String.valueOf(entry.getValue())));
            separator = "&";
        }
        return builder.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this exception is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
