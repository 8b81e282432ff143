// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class ExtractExp extends AbsExp {

    protected AbsExp exp;
    protected String append;
    protected String item;

    public ExtractExp() {
        super(OraExpEnum.EXTRACT);
    }

    public AbsExp getExp() {
        return exp;
    }

    public String getAppend() {
        return append;
    }

    public String getItem() {
        return item;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    public void setAppend(String append) {
        this.append = append;
    }

    public void setItem(String item) {
        this.item = item;
    }

    @Override
    protected String toSql() {
        return "EXTRACT(" + PrintUtil.words(item, append, "FROM", exp) + ")";
    }
}
