package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;

public class SetVarExpPrifexTools extends BaseExpTravel {
    public SetVarExpPrifexTools() {
    }

    public void setVarExpPrifex(AbsExp arg0, String arg1) {
        throw new UnsupportedOperationException();
    }
}
