// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class CloseStmt extends AbsStmt {

    protected String var;

    public CloseStmt() {
        super(OraStmtEnum.CLOSE);
    }

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        this.var = var;
    }

    @Override
    public String toString() {
        return "CLOSE " + var;
    }
}
