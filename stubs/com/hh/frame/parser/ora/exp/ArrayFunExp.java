// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class ArrayFunExp extends AbsExp {

    protected OraFunExp fun;
    protected String action;
    protected AbsExp posExp;

    public ArrayFunExp() {
        super(OraExpEnum.ARRAY_FUN);
    }

    public OraFunExp getFun() {
        return fun;
    }

    public void setFun(OraFunExp fun) {
        this.fun = fun;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public AbsExp getPosExp() {
        return posExp;
    }

    public void setPosExp(AbsExp posExp) {
        this.posExp = posExp;
    }

    @Override
    protected String toSql() {
        return fun + (posExp == null ? "" : "(" + posExp + ")") + PrintUtil.opt(".", action);
    }
}
