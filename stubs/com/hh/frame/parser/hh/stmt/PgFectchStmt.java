// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.cmmn.Into;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgFectchStmt extends AbsStmt {

    protected String fetchVar;
    protected Into into;

    public void setFetchVar(String fetchVar) {
        this.fetchVar = fetchVar;
    }

    public void setInto(Into into) {
        this.into = into;
    }

    @Override
    public String toString() {
        return words("FETCH", fetchVar, into);
    }
}
