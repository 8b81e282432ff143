// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

public class ForStmt extends BaseLoop {

    protected String var;

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        this.var = var;
    }

    @Override
    public String toString() {
        return "FOR " + var + " IN " + range() + " " + super.toString();
    }

    /** What the loop runs over, as written after IN. */
    protected String range() {
        return "";
    }
}
