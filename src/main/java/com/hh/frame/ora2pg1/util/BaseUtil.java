package com.hh.frame.ora2pg1.util;


public class BaseUtil {
    public static String toPgName(String arg0) {
        throw new UnsupportedOperationException();
    }

    public static String removeStartAndEndQuote(String arg0) {
        throw new UnsupportedOperationException();
    }

    public static String getUniqueName() {
        throw new UnsupportedOperationException();
    }
}
