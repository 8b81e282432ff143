// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class OraPipeRowStmt extends AbsStmt {

    protected AbsExp pipeExp;

    public OraPipeRowStmt() {
        super(OraStmtEnum.PIPE_ROW);
    }

    public AbsExp getPipeExp() {
        return pipeExp;
    }

    public void setPipeExp(AbsExp pipeExp) {
        this.pipeExp = pipeExp;
    }

    @Override
    public String toString() {
        return "PIPE ROW(" + pipeExp + ")";
    }
}
