// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.clause;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;

public class ConnBy {

    protected AbsExp sExp;
    protected AbsExp cExp;
    protected boolean nocycle;

    public AbsExp getsExp() {
        return sExp;
    }

    public AbsExp getcExp() {
        return cExp;
    }

    public boolean isNocycle() {
        return nocycle;
    }

    public void setsExp(AbsExp sExp) {
        this.sExp = sExp;
    }

    public void setcExp(AbsExp cExp) {
        this.cExp = cExp;
    }

    public void setNocycle(boolean nocycle) {
        this.nocycle = nocycle;
    }

    @Override
    public String toString() {
        return PrintUtil.words(PrintUtil.opt("START WITH ", sExp), "CONNECT BY", nocycle ? "NOCYCLE" : null, cExp);
    }
}
