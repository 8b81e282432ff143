// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgReturnStmt extends AbsStmt {

    protected boolean hasNext;
    protected AbsExp exp;

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public AbsExp getExp() {
        return exp;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    @Override
    public String toString() {
        return words("RETURN", hasNext ? "NEXT" : null, exp);
    }
}
