// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;

public class PgExistExp extends AbsExp {

    protected boolean not;
    protected AbsStmt sel;

    public void setNot(boolean not) {
        this.not = not;
    }

    public void setSel(AbsStmt sel) {
        this.sel = sel;
    }

    @Override
    protected String toSql() {
        return (not ? "NOT " : "") + "EXISTS (" + sel + ")";
    }
}
