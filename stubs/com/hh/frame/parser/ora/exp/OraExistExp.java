// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.exp.AbsVarExp;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class OraExistExp extends AbsExp {

    protected String dataRef;
    protected AbsVarExp varExp;
    protected AbsStmt sel;
    protected boolean not;

    public OraExistExp() {
        super(OraExpEnum.EXIST);
    }

    public String getDataRef() {
        return dataRef;
    }

    public AbsVarExp getVarExp() {
        return varExp;
    }

    public AbsStmt getSel() {
        return sel;
    }

    public boolean isNot() {
        return not;
    }

    public void setDataRef(String dataRef) {
        this.dataRef = dataRef;
    }

    public void setVarExp(AbsVarExp varExp) {
        this.varExp = varExp;
    }

    public void setSel(AbsStmt sel) {
        this.sel = sel;
    }

    public void setNot(boolean not) {
        this.not = not;
    }

    @Override
    protected String toSql() {
        return sel != null ? (not ? "NOT EXISTS (" : "EXISTS (") + sel + ")" : dataRef + ".EXISTS(" + varExp + ")";
    }
}
