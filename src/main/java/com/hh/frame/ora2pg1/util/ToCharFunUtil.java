package com.hh.frame.ora2pg1.util;

import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.exp.AbsExp;
import java.util.List;

public class ToCharFunUtil {
    public static AbsExp toPgToCharFun(List<Argument> arg0) {
        throw new UnsupportedOperationException();
    }
}
