package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;

public class OutJoinExp2VarExpTools extends BaseExpTravel {
    public OutJoinExp2VarExpTools(AbsExp arg0) {
    }

    public void outJoinExp2VarExp(AbsExp arg0) {
        throw new UnsupportedOperationException();
    }
}
