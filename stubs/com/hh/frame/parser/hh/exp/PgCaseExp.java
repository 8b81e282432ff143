// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgCaseExp extends AbsExp {

    protected AbsExp caseExp;
    protected AbsExp elseExp;
    protected List<AbsExp> thenExps = new ArrayList<>();
    protected List<AbsExp> whenExps = new ArrayList<>();

    public AbsExp getCaseExp() {
        return caseExp;
    }

    public List<AbsExp> getWhenExps() {
        return whenExps;
    }

    public List<AbsExp> getThenExps() {
        return thenExps;
    }

    public void setCaseExp(AbsExp caseExp) {
        this.caseExp = caseExp;
    }

    public AbsExp getElseExp() {
        return elseExp;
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

    @Override
    protected String toSql() {
        StringBuilder sb = new StringBuilder("CASE").append(opt(" ", caseExp));
        for (int i = 0; i < whenExps.size(); i++) {
            sb.append(" WHEN ").append(whenExps.get(i)).append(" THEN ").append(at(thenExps, i));
        }
        return sb.append(opt(" ELSE ", elseExp)).append(" END").toString();
    }
}
