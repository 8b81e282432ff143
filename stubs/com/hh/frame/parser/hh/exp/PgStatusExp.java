// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

public class PgStatusExp extends AbsExp {

    protected String status;

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    protected String toSql() {
        return status;
    }
}
