// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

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
}
