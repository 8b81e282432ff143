package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.List;

public class GetOutJoinExpTools extends BaseExpTravel {
    public GetOutJoinExpTools() {
    }

    public List<AbsExp> getOutJoinExpList(List<AbsExp> arg0) {
        throw new UnsupportedOperationException();
    }
}
