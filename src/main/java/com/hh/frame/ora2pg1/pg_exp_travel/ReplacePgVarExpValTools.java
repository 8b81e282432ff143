package com.hh.frame.ora2pg1.pg_exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;

public class ReplacePgVarExpValTools {
    public void replaceVarExpValue(AbsExp arg0, String arg1, String arg2) {
        throw new UnsupportedOperationException();
    }
}
