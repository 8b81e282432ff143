// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class MultisetExp extends AbsExp {

    protected String multiSetType;
    protected boolean distinct;
    protected String lVar;
    protected String rVar;

    public MultisetExp() {
        super(OraExpEnum.MULTISET);
    }

    public String getMultiSetType() {
        return multiSetType;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public String getlVar() {
        return lVar;
    }

    public String getrVar() {
        return rVar;
    }

    public void setMultiSetType(String multiSetType) {
        this.multiSetType = multiSetType;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    public void setlVar(String lVar) {
        this.lVar = lVar;
    }

    public void setrVar(String rVar) {
        this.rVar = rVar;
    }

    @Override
    protected String toSql() {
        return PrintUtil.words(lVar, "MULTISET", multiSetType, distinct ? "DISTINCT" : null, rVar);
    }
}
