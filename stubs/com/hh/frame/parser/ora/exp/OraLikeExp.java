// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class OraLikeExp extends AbsExp {

    protected AbsExp exp;
    protected AbsExp lExp;
    protected boolean not;

    public OraLikeExp() {
        super(OraExpEnum.LIKE);
    }

    public AbsExp getExp() {
        return exp;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    public AbsExp getlExp() {
        return lExp;
    }

    public void setlExp(AbsExp lExp) {
        this.lExp = lExp;
    }

    public boolean isNot() {
        return not;
    }

    public void setNot(boolean not) {
        this.not = not;
    }

    @Override
    protected String toSql() {
        return exp + (not ? " NOT" : "") + " LIKE " + lExp;
    }
}
