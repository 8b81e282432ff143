// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsVarExp;

public class PgVarExp extends AbsVarExp {

    protected String value;

    public PgVarExp() {
    }

    public PgVarExp(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String toSql() {
        return value;
    }
}
