package com.hh.frame.ora2pg1.util;


public class OraDateStr2JavaUtil {
    public static String toJavaStr(String arg0, String arg1) {
        throw new UnsupportedOperationException();
    }
}
