// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

public class PgForStmt extends PgBaseLoop {

    protected String var;

    public void setVar(String var) {
        this.var = var;
    }

    @Override
    protected String head() {
        return "FOR " + var + " IN " + source() + " ";
    }

    protected String source() {
        return "";
    }
}
