// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class NullExp extends AbsExp {

    protected AbsExp exp;
    protected boolean not;

    public NullExp() {
        super(OraExpEnum.NULL);
    }

    public AbsExp getExp() {
        return exp;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    public boolean isNot() {
        return not;
    }

    public void setNot(boolean not) {
        this.not = not;
    }

    @Override
    protected String toSql() {
        return exp + (not ? " IS NOT NULL" : " IS NULL");
    }
}
