// Stand-in for a_vcard's TextUtils: hands on to android.text.TextUtils.
package com.a_vcard.android.text;

public class TextUtils {
    private TextUtils() {
    }

    /** True for null or a zero-length text. */
    public static boolean isEmpty(CharSequence str) {
        return android.text.TextUtils.isEmpty(str);
    }
}
