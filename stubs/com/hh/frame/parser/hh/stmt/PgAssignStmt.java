// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;

public class PgAssignStmt extends AbsStmt {

    protected AbsExp nameExp;
    protected AbsExp valueExp;

    public void setNameExp(AbsExp nameExp) {
        this.nameExp = nameExp;
    }

    public void setValueExp(AbsExp valueExp) {
        this.valueExp = valueExp;
    }

    @Override
    public String toString() {
        String name = String.valueOf(nameExp);
        return name + (name.toUpperCase().startsWith("GET DIAGNOSTICS") ? " = " : " := ") + valueExp;
    }
}
