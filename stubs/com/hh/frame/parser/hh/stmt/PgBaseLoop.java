// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import java.util.ArrayList;
import java.util.List;

public class PgBaseLoop extends AbsStmt {

    protected List<AbsStmt> lStmts = new ArrayList<>();

    public void setlStmts(List<AbsStmt> lStmts) {
        this.lStmts = lStmts;
    }

    @Override
    public String toString() {
        return head() + "LOOP\n" + toBody(lStmts) + "END LOOP";
    }

    protected String head() {
        return "";
    }
}
