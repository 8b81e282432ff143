// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class SelExp extends AbsExp {

    protected AbsExp cmpExp;
    protected String cmpOpr;
    protected AbsStmt sel;

    public SelExp() {
        super(OraExpEnum.SELECT);
    }

    public AbsExp getCmpExp() {
        return cmpExp;
    }

    public String getCmpOpr() {
        return cmpOpr;
    }

    public AbsStmt getSel() {
        return sel;
    }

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
        return PrintUtil.words(cmpExp, cmpOpr, "(" + sel + ")");
    }
}
