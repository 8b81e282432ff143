// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

public class PgReturnNullExp extends AbsExp {

    protected boolean not;

    public void setNot(boolean not) {
        this.not = not;
    }

    @Override
    protected String toSql() {
        return not ? "NOT NULL" : "NULL";
    }
}
