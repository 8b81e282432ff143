// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class OraBetweenExp extends AbsExp {

    protected AbsExp exp;
    protected AbsExp andExp;
    protected AbsExp btwExp;
    protected boolean not;

    public OraBetweenExp() {
        super(OraExpEnum.BETWEEN);
    }

    public AbsExp getExp() {
        return exp;
    }

    public AbsExp getAndExp() {
        return andExp;
    }

    public AbsExp getBtwExp() {
        return btwExp;
    }

    public boolean isNot() {
        return not;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    public void setAndExp(AbsExp andExp) {
        this.andExp = andExp;
    }

    public void setBtwExp(AbsExp btwExp) {
        this.btwExp = btwExp;
    }

    public void setNot(boolean not) {
        this.not = not;
    }

    @Override
    protected String toSql() {
        return exp + (not ? " NOT" : "") + " BETWEEN " + btwExp + " AND " + andExp;
    }
}
