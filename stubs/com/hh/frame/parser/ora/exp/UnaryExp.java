// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class UnaryExp extends AbsExp {

    protected AbsExp exp;
    protected boolean minus;

    public UnaryExp() {
        super(OraExpEnum.UNARY);
    }

    public AbsExp getExp() {
        return exp;
    }

    public boolean isMinus() {
        return minus;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    public void setMinus(boolean minus) {
        this.minus = minus;
    }

    @Override
    protected String toSql() {
        String text = String.valueOf(exp);
        return minus ? (text.startsWith("-") ? "-(" + text + ")" : "-" + text) : "NOT " + text;
    }
}
