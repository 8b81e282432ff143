// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.ora.exp.OraFunExp;

public class ForFunStmt extends ForStmt {

    protected OraFunExp fun;

    public OraFunExp getFun() {
        return fun;
    }

    public void setFun(OraFunExp fun) {
        this.fun = fun;
    }

    @Override
    protected String range() {
        return fun.toString();
    }
}
