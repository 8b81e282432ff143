package com.hh.frame.ora2pg1.util;


public class Ora2PgDataTypeUtil {
    public static String ora2Pg(String arg0) {
        throw new UnsupportedOperationException();
    }

    public static boolean isPgNumType(String arg0) {
        throw new UnsupportedOperationException();
    }
}
