package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;

public class RemovePrefixVarExpTools extends BaseExpTravel {
    public RemovePrefixVarExpTools() {
    }

    public void removePrefixVarExp(AbsExp arg0, String arg1) {
        throw new UnsupportedOperationException();
    }

    public void removeAllPrefixVarExp(AbsExp arg0) {
        throw new UnsupportedOperationException();
    }
}
