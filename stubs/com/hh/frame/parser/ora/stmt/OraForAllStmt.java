// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class OraForAllStmt extends AbsStmt {

    protected AbsExp beginExp;
    protected AbsExp endExp;
    protected String varName;
    protected OraUpdateStmt updateStmt;
    protected OraInsertStmt insertStmt;
    protected OraDelStmt delStmt;

    public OraForAllStmt() {
        super(OraStmtEnum.FOR_ALL);
    }

    public AbsExp getBeginExp() {
        return beginExp;
    }

    public AbsExp getEndExp() {
        return endExp;
    }

    public String getVarName() {
        return varName;
    }

    public OraUpdateStmt getUpdateStmt() {
        return updateStmt;
    }

    public OraInsertStmt getInsertStmt() {
        return insertStmt;
    }

    public OraDelStmt getDelStmt() {
        return delStmt;
    }

    public void setBeginExp(AbsExp beginExp) {
        this.beginExp = beginExp;
    }

    public void setEndExp(AbsExp endExp) {
        this.endExp = endExp;
    }

    public void setVarName(String varName) {
        this.varName = varName;
    }

    public void setUpdateStmt(OraUpdateStmt updateStmt) {
        this.updateStmt = updateStmt;
    }

    public void setInsertStmt(OraInsertStmt insertStmt) {
        this.insertStmt = insertStmt;
    }

    public void setDelStmt(OraDelStmt delStmt) {
        this.delStmt = delStmt;
    }

    @Override
    public String toString() {
        return "FORALL " + varName + " IN " + beginExp + ".." + endExp + " "
                + (updateStmt != null ? updateStmt : insertStmt != null ? insertStmt : delStmt);
    }
}
