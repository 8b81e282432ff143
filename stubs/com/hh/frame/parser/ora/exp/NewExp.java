// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class NewExp extends AbsExp {

    protected OraFunExp funExp;

    public NewExp() {
        super(OraExpEnum.NEW);
    }

    public OraFunExp getFunExp() {
        return funExp;
    }

    public void setFunExp(OraFunExp funExp) {
        this.funExp = funExp;
    }

    @Override
    protected String toSql() {
        return "NEW " + funExp;
    }
}
