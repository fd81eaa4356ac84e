package com.mm.logic.utility;

public class StringUtility {
    /**
     * The text up to the first zero byte, or the whole array when it holds none.
     */
    public static String byteArray2String(byte[] data) {
        int len = 0;
        while (len < data.length && data[len] != 0) {
            len++;
        }
        // Decodes with the platform default charset.
        return new String(data, 0, len);
    }
}
