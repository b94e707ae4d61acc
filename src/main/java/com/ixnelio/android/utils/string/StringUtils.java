package com.ixnelio.android.utils.string;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True when the string holds something other than whitespace. Null, "" and "  " give false.
     */
    public static boolean has(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * Replaces every occurrence of find in sb, in place. The search goes on after each inserted
     * replacement, so a replacement that contains find is not expanded again.
     */
    public static void replaceAll(StringBuilder sb, String find, String replace) {
        int index = sb.indexOf(find);
        while (index != -1) {
            sb.replace(index, index + find.length(), replace);
            index = sb.indexOf(find, index + replace.length());
        }
    }
}
