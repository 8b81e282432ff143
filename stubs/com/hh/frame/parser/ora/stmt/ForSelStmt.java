// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

public class ForSelStmt extends ForStmt {

    protected OraSelStmt sel;

    public OraSelStmt getSel() {
        return sel;
    }

    public void setSel(OraSelStmt sel) {
        this.sel = sel;
    }

    @Override
    protected String range() {
        return "(" + sel + ")";
    }
}
