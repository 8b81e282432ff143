// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.DataRef;
import com.hh.frame.parser.hh.clause.PgReturning;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgDelStmt extends AbsStmt {

    protected DataRef dataRef;
    protected AbsExp wExp;
    protected PgReturning returning;

    public void setDataRef(DataRef dataRef) {
        this.dataRef = dataRef;
    }

    public void setwExp(AbsExp wExp) {
        this.wExp = wExp;
    }

    public void setReturning(PgReturning returning) {
        this.returning = returning;
    }

    @Override
    public String toString() {
        return words("DELETE FROM", dataRef, opt("WHERE ", wExp), returning);
    }
}
