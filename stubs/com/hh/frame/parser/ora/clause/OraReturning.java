// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.clause;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import java.util.ArrayList;
import java.util.List;

public class OraReturning {

    protected List<AbsExp> rtnExps = new ArrayList<>();
    protected OraInto into;

    public List<AbsExp> getRtnExps() {
        return rtnExps;
    }

    public OraInto getInto() {
        return into;
    }

    public void setRtnExps(List<AbsExp> rtnExps) {
        this.rtnExps = rtnExps;
    }

    public void setInto(OraInto into) {
        this.into = into;
    }

    @Override
    public String toString() {
        return PrintUtil.words(PrintUtil.optList("RETURNING ", rtnExps), into);
    }
}
