// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsVarExp;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class OraVarExp extends AbsVarExp {

    protected String value;
    protected boolean prior;

    public OraVarExp() {
        super(OraExpEnum.VAR);
    }

    public OraVarExp(String value) {
        this();
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isPrior() {
        return prior;
    }

    public void setPrior(boolean prior) {
        this.prior = prior;
    }

    @Override
    protected String toSql() {
        return value;
    }
}
