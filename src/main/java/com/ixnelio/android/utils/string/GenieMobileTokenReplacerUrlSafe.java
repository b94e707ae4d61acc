package com.ixnelio.android.utils.string;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A token replacer whose values are URL-encoded before they are put in the text, so the result
 * can be used as a URL. For example a visitor named "Ann Lee" fills ##VISITOR_NAME## as "Ann+Lee".
 */
public class GenieMobileTokenReplacerUrlSafe extends GenieMobileTokenReplacer {

    public GenieMobileTokenReplacerUrlSafe(Context context) {
        super(context);
    }

    @Override
    protected void replace(StringBuilder sb, String find, String replace) {
        super.replace(sb, find, encode(replace));
    }

    /**
     * Null stays null, which the parent turns into "".
     */
    private static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
            throw new IllegalStateException(e);
        }
    }
}
