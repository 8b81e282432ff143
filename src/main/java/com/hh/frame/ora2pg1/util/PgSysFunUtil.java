package com.hh.frame.ora2pg1.util;

import java.util.List;

public class PgSysFunUtil {
    public static List<String> getPgFunInfo(String arg0, String arg1, int arg2) {
        throw new UnsupportedOperationException();
    }
}
