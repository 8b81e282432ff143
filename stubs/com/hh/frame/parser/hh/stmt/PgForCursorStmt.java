// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

public class PgForCursorStmt extends PgForStmt {

    protected String name;

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected String source() {
        return name;
    }
}
