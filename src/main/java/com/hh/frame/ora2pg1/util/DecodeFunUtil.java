package com.hh.frame.ora2pg1.util;

import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.exp.AbsExp;
import java.util.List;

public class DecodeFunUtil {
    public static AbsExp toPgDecodeFun(List<Argument> arg0) {
        throw new UnsupportedOperationException();
    }
}
