// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.create;

import com.hh.frame.parser.AbsStmt;

public class PgCreateMtView extends PgCreate {

    protected String name;
    protected String tsName;
    protected AbsStmt sel;

    public void setName(String name) {
        this.name = name;
    }

    public void setTsName(String tsName) {
        this.tsName = tsName;
    }

    public void setSel(AbsStmt sel) {
        this.sel = sel;
    }
}
