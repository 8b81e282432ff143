// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.base.exp.AbsExp;

public class PgForRangeStmt extends PgForStmt {

    protected boolean reverse;
    protected AbsExp eExp;
    protected AbsExp bExp;

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void seteExp(AbsExp eExp) {
        this.eExp = eExp;
    }

    public void setbExp(AbsExp bExp) {
        this.bExp = bExp;
    }

    @Override
    protected String source() {
        return (reverse ? "REVERSE " : "") + bExp + ".." + eExp;
    }
}
