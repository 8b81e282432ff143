package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;

public class JudgePrefixInVarExpTools extends BaseExpTravel {
    public JudgePrefixInVarExpTools() {
    }

    public Boolean getIsInVarExp(String arg0, AbsExp arg1) {
        throw new UnsupportedOperationException();
    }
}
