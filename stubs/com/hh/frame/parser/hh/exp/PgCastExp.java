// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

public class PgCastExp extends AbsExp {

    protected AbsExp fromExp;
    protected AbsExp toExp;

    public AbsExp getFromExp() {
        return fromExp;
    }

    public void setFromExp(AbsExp fromExp) {
        this.fromExp = fromExp;
    }

    public AbsExp getToExp() {
        return toExp;
    }

    public void setToExp(AbsExp toExp) {
        this.toExp = toExp;
    }

    @Override
    protected String toSql() {
        return "CAST(" + fromExp + " AS " + toExp + ")";
    }
}
