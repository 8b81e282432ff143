// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.cmmn;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;

import static com.hh.frame.parser.base.PrintUtil.*;

public class Values {

    protected AbsStmt sel;
    protected AbsExp valueExp;

    public AbsStmt getSel() {
        return sel;
    }

    public void setSel(AbsStmt sel) {
        this.sel = sel;
    }

    public AbsExp getValueExp() {
        return valueExp;
    }

    public void setValueExp(AbsExp valueExp) {
        this.valueExp = valueExp;
    }

    @Override
    public String toString() {
        return sel != null ? sel.toString() : opt("VALUES ", valueExp);
    }
}
