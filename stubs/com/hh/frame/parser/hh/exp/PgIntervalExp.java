// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

public class PgIntervalExp extends AbsExp {

    protected AbsExp exp;

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    @Override
    protected String toSql() {
        String s = String.valueOf(exp);
        return s.startsWith("'") ? "INTERVAL " + s : "(" + s + ")::interval";
    }
}
