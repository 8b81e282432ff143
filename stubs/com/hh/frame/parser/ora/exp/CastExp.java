// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class CastExp extends AbsExp {

    protected AbsExp fromExp;
    protected AbsExp toExp;

    public CastExp() {
        super(OraExpEnum.CAST);
    }

    public AbsExp getFromExp() {
        return fromExp;
    }

    public AbsExp getToExp() {
        return toExp;
    }

    public void setFromExp(AbsExp fromExp) {
        this.fromExp = fromExp;
    }

    public void setToExp(AbsExp toExp) {
        this.toExp = toExp;
    }

    @Override
    protected String toSql() {
        return "CAST(" + fromExp + " AS " + toExp + ")";
    }
}
