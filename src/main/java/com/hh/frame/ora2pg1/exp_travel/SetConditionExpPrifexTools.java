package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;

public class SetConditionExpPrifexTools extends BaseExpTravel {
    public SetConditionExpPrifexTools() {
    }

    public void setConditionExpPrifex(AbsExp arg0, String arg1, String arg2) {
        throw new UnsupportedOperationException();
    }
}
