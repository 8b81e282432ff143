// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

public class PgWhileStmt extends AbsStmt {

    protected AbsExp exp;
    protected List<AbsStmt> lStmts = new ArrayList<>();

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    public void setlStmts(List<AbsStmt> lStmts) {
        this.lStmts = lStmts;
    }

    @Override
    public String toString() {
        return "WHILE " + exp + " LOOP\n" + toBody(lStmts) + "END LOOP";
    }
}
