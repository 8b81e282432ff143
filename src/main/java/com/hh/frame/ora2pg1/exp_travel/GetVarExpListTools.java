package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.exp.OraVarExp;
import java.util.List;

public class GetVarExpListTools extends BaseExpTravel {
    public GetVarExpListTools() {
    }

    public GetVarExpListTools(boolean arg0) {
    }

    public List<OraVarExp> getOraVarExpList(AbsExp arg0) {
        throw new UnsupportedOperationException();
    }
}
