// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.create;

import com.hh.frame.parser.AbsStmt;

import static com.hh.frame.parser.base.PrintUtil.*;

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

    @Override
    public String toString() {
        return words("CREATE MATERIALIZED VIEW", name, opt("TABLESPACE ", tsName), "AS", sel);
    }
}
