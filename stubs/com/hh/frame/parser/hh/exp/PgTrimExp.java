// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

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
}
