// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.clause;

import com.hh.frame.parser.base.cmmn.Into;
import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgReturning {

    protected List<AbsExp> rtnExps = new ArrayList<>();
    protected Into into;

    public void setRtnExps(List<AbsExp> rtnExps) {
        this.rtnExps = rtnExps;
    }

    public void setInto(Into into) {
        this.into = into;
    }

    public void addRtnExp(AbsExp exp) {
        this.rtnExps.add(exp);
    }

    @Override
    public String toString() {
        return words("RETURNING", join(rtnExps), into);
    }
}
