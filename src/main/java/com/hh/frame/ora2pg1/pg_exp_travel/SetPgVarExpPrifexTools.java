package com.hh.frame.ora2pg1.pg_exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;

public class SetPgVarExpPrifexTools {
    public void setVarExpPrifex(AbsExp arg0, String arg1) {
        throw new UnsupportedOperationException();
    }
}
