// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.sel;

import com.hh.frame.parser.base.exp.AbsExp;

import static com.hh.frame.parser.base.PrintUtil.*;

public class SelItem {

    protected AbsExp exp;
    protected String aName;

    public AbsExp getExp() {
        return exp;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    @Override
    public String toString() {
        return exp + opt(" AS ", aName);
    }
}
