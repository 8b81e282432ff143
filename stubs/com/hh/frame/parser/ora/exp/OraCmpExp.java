// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class OraCmpExp extends AbsExp {

    protected AbsExp lExp;
    protected AbsExp rExp;
    protected String cmpOpr;
    protected boolean not;
    protected Boolean isLeftPrior;

    public OraCmpExp() {
        super(OraExpEnum.CMP);
    }

    public AbsExp getlExp() {
        return lExp;
    }

    public void setlExp(AbsExp lExp) {
        this.lExp = lExp;
    }

    public AbsExp getrExp() {
        return rExp;
    }

    public void setrExp(AbsExp rExp) {
        this.rExp = rExp;
    }

    public String getCmpOpr() {
        return cmpOpr;
    }

    public void setCmpOpr(String cmpOpr) {
        this.cmpOpr = cmpOpr;
    }

    public boolean isNot() {
        return not;
    }

    public Boolean getIsLeftPrior() {
        return isLeftPrior;
    }

    public void setNot(boolean not) {
        this.not = not;
    }

    public void setIsLeftPrior(Boolean isLeftPrior) {
        this.isLeftPrior = isLeftPrior;
    }

    @Override
    protected String toSql() {
        return (not ? "NOT " : "") + (Boolean.TRUE.equals(isLeftPrior) ? "PRIOR " : "") + lExp + " " + cmpOpr + " "
                + (Boolean.FALSE.equals(isLeftPrior) ? "PRIOR " : "") + rExp;
    }
}
