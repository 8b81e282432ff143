// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;

public class PgPerformExpStmt extends AbsStmt {

    protected AbsExp exp;

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    @Override
    public String toString() {
        return "PERFORM " + exp;
    }
}
