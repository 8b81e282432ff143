// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgExtractExp extends AbsExp {

    protected String append;
    protected AbsExp exp;
    protected String item;

    public void setAppend(String append) {
        this.append = append;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    public void setItem(String item) {
        this.item = item;
    }

    @Override
    protected String toSql() {
        return "EXTRACT(" + words(item, "FROM", append, exp) + ")";
    }
}
