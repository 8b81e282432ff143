// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgSelExp extends AbsExp {

    protected AbsExp cmpExp;
    protected String cmpOpr;
    protected AbsStmt sel;

    public void setCmpExp(AbsExp cmpExp) {
        this.cmpExp = cmpExp;
    }

    public void setCmpOpr(String cmpOpr) {
        this.cmpOpr = cmpOpr;
    }

    public void setSel(AbsStmt sel) {
        this.sel = sel;
    }

    @Override
    protected String toSql() {
        return words(cmpExp, cmpOpr, "(" + sel + ")");
    }
}
