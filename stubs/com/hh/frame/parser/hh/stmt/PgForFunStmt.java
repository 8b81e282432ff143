// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.hh.exp.PgFunExp;

public class PgForFunStmt extends PgForStmt {

    protected PgFunExp fun;

    public void setFun(PgFunExp fun) {
        this.fun = fun;
    }

    @Override
    protected String source() {
        return String.valueOf(fun);
    }
}
