// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.hh.drop.PgDrop;

public class PgDropStmt extends AbsStmt {

    protected String dropType;
    protected String ojbName;

    public void setDropType(String dropType) {
        this.dropType = dropType;
    }

    public void setOjbName(String ojbName) {
        this.ojbName = ojbName;
    }

    @Override
    public String toString() {
        return PgDrop.text(dropType, ojbName, false);
    }
}
