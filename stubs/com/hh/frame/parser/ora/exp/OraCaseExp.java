// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraExpEnum;
import java.util.ArrayList;
import java.util.List;

public class OraCaseExp extends AbsExp {

    protected AbsExp caseExp;
    protected AbsExp elseExp;
    protected List<AbsExp> thenExps = new ArrayList<>();
    protected List<AbsExp> whenExps = new ArrayList<>();

    public OraCaseExp() {
        super(OraExpEnum.CASE);
    }

    public AbsExp getCaseExp() {
        return caseExp;
    }

    public AbsExp getElseExp() {
        return elseExp;
    }

    public List<AbsExp> getThenExps() {
        return thenExps;
    }

    public List<AbsExp> getWhenExps() {
        return whenExps;
    }

    public void setCaseExp(AbsExp caseExp) {
        this.caseExp = caseExp;
    }

    public void setElseExp(AbsExp elseExp) {
        this.elseExp = elseExp;
    }

    public void setWhenExps(List<AbsExp> whenExps) {
        this.whenExps = whenExps;
    }

    @Override
    protected String toSql() {
        StringBuilder sb = new StringBuilder("CASE").append(PrintUtil.opt(" ", caseExp));
        for (int i = 0; i < whenExps.size(); i++) {
            sb.append(" WHEN ").append(whenExps.get(i)).append(" THEN ").append(thenExps.get(i));
        }
        return sb.append(PrintUtil.opt(" ELSE ", elseExp)).append(" END").toString();
    }
}
