// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgLikeExp extends AbsExp {

    protected AbsExp exp;
    protected AbsExp lExp;
    protected boolean not;

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    public void setlExp(AbsExp lExp) {
        this.lExp = lExp;
    }

    public void setNot(boolean not) {
        this.not = not;
    }

    @Override
    protected String toSql() {
        return words(exp, not ? "NOT LIKE" : "LIKE", lExp);
    }
}
