// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.DataRef;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.clause.OraReturning;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class OraDelStmt extends AbsStmt {

    protected DataRef dataRef;
    protected AbsExp wExp;
    protected OraReturning returning;

    public OraDelStmt() {
        super(OraStmtEnum.DELETE);
    }

    public DataRef getDataRef() {
        return dataRef;
    }

    public AbsExp getwExp() {
        return wExp;
    }

    public OraReturning getReturning() {
        return returning;
    }

    public void setDataRef(DataRef dataRef) {
        this.dataRef = dataRef;
    }

    public void setwExp(AbsExp wExp) {
        this.wExp = wExp;
    }

    public void setReturning(OraReturning returning) {
        this.returning = returning;
    }

    @Override
    public String toString() {
        return PrintUtil.words("DELETE FROM", dataRef, PrintUtil.opt("WHERE ", wExp), returning);
    }
}
