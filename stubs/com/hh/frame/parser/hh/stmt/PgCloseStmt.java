// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;

public class PgCloseStmt extends AbsStmt {

    protected String var;

    public void setVar(String var) {
        this.var = var;
    }

    @Override
    public String toString() {
        return "CLOSE " + var;
    }
}
