// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgTrimExp extends AbsExp {

    protected AbsExp fromExp;
    protected AbsExp trimExp;
    protected String trimType;

    public void setFromExp(AbsExp fromExp) {
        this.fromExp = fromExp;
    }

    public void setTrimExp(AbsExp trimExp) {
        this.trimExp = trimExp;
    }

    public void setTrimType(String trimType) {
        this.trimType = trimType;
    }

    @Override
    protected String toSql() {
        return "TRIM(" + words(trimType, trimExp, trimType == null && trimExp == null ? null : "FROM", fromExp) + ")";
    }
}
