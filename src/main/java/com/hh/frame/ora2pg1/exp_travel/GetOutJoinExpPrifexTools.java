package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.List;

public class GetOutJoinExpPrifexTools extends BaseExpTravel {
    public GetOutJoinExpPrifexTools() {
    }

    public GetOutJoinExpPrifexTools(boolean arg0) {
    }

    public String getPrefix(List<String> arg0, AbsExp arg1) {
        throw new UnsupportedOperationException();
    }
}
