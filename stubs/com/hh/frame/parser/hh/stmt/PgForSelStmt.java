// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;

public class PgForSelStmt extends PgForStmt {

    protected AbsStmt sel;

    public void setSel(AbsStmt sel) {
        this.sel = sel;
    }

    @Override
    protected String source() {
        return String.valueOf(sel);
    }
}
