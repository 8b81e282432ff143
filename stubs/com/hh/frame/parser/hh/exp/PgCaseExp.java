// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

public class PgCaseExp extends AbsExp {

    protected AbsExp caseExp;
    protected AbsExp elseExp;
    protected List<AbsExp> thenExps = new ArrayList<>();
    protected List<AbsExp> whenExps = new ArrayList<>();

    public void setCaseExp(AbsExp caseExp) {
        this.caseExp = caseExp;
    }

    public void setElseExp(AbsExp elseExp) {
        this.elseExp = elseExp;
    }

    public void addThenExp(AbsExp exp) {
        this.thenExps.add(exp);
    }

    public void addWhenExp(AbsExp exp) {
        this.whenExps.add(exp);
    }
}
