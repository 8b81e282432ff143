// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class ReturnNullExp extends AbsExp {

    protected boolean not;

    public ReturnNullExp() {
        super(OraExpEnum.REAL_NULL);
    }

    public boolean isNot() {
        return not;
    }

    public void setNot(boolean not) {
        this.not = not;
    }

    @Override
    protected String toSql() {
        return not ? "NOT NULL" : "NULL";
    }
}
