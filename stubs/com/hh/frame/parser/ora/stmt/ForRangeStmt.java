// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.base.exp.AbsExp;

public class ForRangeStmt extends ForStmt {

    protected AbsExp bExp;
    protected AbsExp eExp;
    protected boolean reverse;

    public AbsExp getbExp() {
        return bExp;
    }

    public void setbExp(AbsExp bExp) {
        this.bExp = bExp;
    }

    public AbsExp geteExp() {
        return eExp;
    }

    public void seteExp(AbsExp eExp) {
        this.eExp = eExp;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    protected String range() {
        return (reverse ? "REVERSE " : "") + bExp + ".." + eExp;
    }
}
