// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.alter;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.alter.AbsAlterTabAction;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgAlterTab extends AbsStmt {

    protected String tabName;
    protected String pos;
    protected AbsAlterTabAction action;

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setAction(AbsAlterTabAction action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return words("ALTER TABLE", tabName, action);
    }
}
