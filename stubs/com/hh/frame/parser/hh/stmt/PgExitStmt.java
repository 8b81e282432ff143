// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgExitStmt extends AbsStmt {

    protected AbsExp whenExp;
    protected String labelName;

    public void setWhenExp(AbsExp whenExp) {
        this.whenExp = whenExp;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    @Override
    public String toString() {
        return words("EXIT", labelName, opt("WHEN ", whenExp));
    }
}
