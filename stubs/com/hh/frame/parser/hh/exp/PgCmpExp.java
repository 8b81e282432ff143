// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgCmpExp extends AbsExp {

    protected AbsExp lExp;
    protected AbsExp rExp;
    protected String cmpOpr;
    protected boolean not;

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

    public void setCmpOpr(String cmpOpr) {
        this.cmpOpr = cmpOpr;
    }

    public void setNot(boolean not) {
        this.not = not;
    }

    @Override
    protected String toSql() {
        return words(not ? "NOT" : null, lExp, "^=".equals(cmpOpr) ? "<>" : cmpOpr, rExp);
    }
}
