package com.hh.frame.ora2pg1.util;

import com.hh.frame.parser.base.exp.AbsExp;

public class PgExpDataTypeUtil {
    public static String getPgExpType(AbsExp arg0) {
        throw new UnsupportedOperationException();
    }
}
