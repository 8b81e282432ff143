package com.hh.frame.ora2pg1.util;


public class Ora2PgExceptionUtil {
    public static String getOra2PgExceptionKey(String arg0) {
        throw new UnsupportedOperationException();
    }
}
