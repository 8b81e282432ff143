// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgBetweenExp extends AbsExp {

    protected boolean not;
    protected AbsExp exp;
    protected AbsExp andExp;
    protected AbsExp btwExp;

    public void setNot(boolean not) {
        this.not = not;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    public void setAndExp(AbsExp andExp) {
        this.andExp = andExp;
    }

    public void setBtwExp(AbsExp btwExp) {
        this.btwExp = btwExp;
    }

    @Override
    protected String toSql() {
        return words(exp, not ? "NOT BETWEEN" : "BETWEEN", btwExp, "AND", andExp);
    }
}
