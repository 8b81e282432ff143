// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

public class PgUnaryExp extends AbsExp {

    protected boolean minus;
    protected AbsExp exp;

    public void setMinus(boolean minus) {
        this.minus = minus;
    }

    public AbsExp getExp() {
        return exp;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    @Override
    protected String toSql() {
        String s = String.valueOf(exp);
        return minus ? (s.startsWith("-") ? "-(" + s + ")" : "-" + s) : "NOT " + s;
    }
}
