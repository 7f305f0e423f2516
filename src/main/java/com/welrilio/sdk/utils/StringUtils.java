/*
 * Text helpers: encode gives the text URL-encoded as UTF-8.
 */
package com.welrilio.sdk.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class StringUtils {

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime supports UTF-8, so this is not reached.
            throw new IllegalStateException(e);
        }
    }
}
