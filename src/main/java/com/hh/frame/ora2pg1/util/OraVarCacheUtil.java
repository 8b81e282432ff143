package com.hh.frame.ora2pg1.util;


public class OraVarCacheUtil {
    public static void addFunOrProVar(String arg0, String arg1) {
        throw new UnsupportedOperationException();
    }

    public static String getVarType(String arg0) {
        throw new UnsupportedOperationException();
    }

    public static boolean isAarryVar(String arg0) {
        throw new UnsupportedOperationException();
    }

    public static boolean isFunOrProVar(String arg0) {
        throw new UnsupportedOperationException();
    }

    public static void clearFunOrProVarMap() {
        throw new UnsupportedOperationException();
    }
}
