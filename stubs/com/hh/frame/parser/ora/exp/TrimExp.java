// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class TrimExp extends AbsExp {

    protected AbsExp fromExp;
    protected AbsExp trimExp;
    protected String trimType;

    public TrimExp() {
        super(OraExpEnum.TRIM);
    }

    public AbsExp getFromExp() {
        return fromExp;
    }

    public AbsExp getTrimExp() {
        return trimExp;
    }

    public String getTrimType() {
        return trimType;
    }

    public void setFromExp(AbsExp fromExp) {
        this.fromExp = fromExp;
    }

    public void setTrimExp(AbsExp trimExp) {
        this.trimExp = trimExp;
    }

    public void setTrimType(String trimType) {
        this.trimType = trimType;
    }

    @Override
    protected String toSql() {
        return "TRIM(" + PrintUtil.words(trimType, trimExp, trimType != null || trimExp != null ? "FROM" : null, fromExp) + ")";
    }
}
