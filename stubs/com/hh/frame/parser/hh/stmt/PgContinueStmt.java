// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgContinueStmt extends AbsStmt {

    protected AbsExp whenExp;
    protected String label;

    public AbsExp getWhenExp() {
        return whenExp;
    }

    public void setWhenExp(AbsExp whenExp) {
        this.whenExp = whenExp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return words("CONTINUE", label, opt("WHEN ", whenExp));
    }
}
