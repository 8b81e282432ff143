// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

public class PgTimestampExp extends AbsExp {

    protected String value;

    public PgTimestampExp(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    protected String toSql() {
        return "TIMESTAMP " + value;
    }
}
