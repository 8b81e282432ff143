// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class OraAssignStmt extends AbsStmt {

    protected AbsExp nameExp;
    protected AbsExp valueExp;

    public OraAssignStmt() {
        super(OraStmtEnum.ASSIGN);
    }

    public AbsExp getNameExp() {
        return nameExp;
    }

    public AbsExp getValueExp() {
        return valueExp;
    }

    public void setNameExp(AbsExp nameExp) {
        this.nameExp = nameExp;
    }

    public void setValueExp(AbsExp valueExp) {
        this.valueExp = valueExp;
    }

    @Override
    public String toString() {
        return nameExp + " := " + valueExp;
    }
}
