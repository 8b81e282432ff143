// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.drop;

import com.hh.frame.parser.AbsStmt;

public class PgDrop extends AbsStmt {

    protected boolean casecade;
    protected PgDropType dropType;
    protected String ojbName;

    public void setCasecade(boolean casecade) {
        this.casecade = casecade;
    }

    public void setDropType(PgDropType dropType) {
        this.dropType = dropType;
    }

    public void setOjbName(String ojbName) {
        this.ojbName = ojbName;
    }
}
