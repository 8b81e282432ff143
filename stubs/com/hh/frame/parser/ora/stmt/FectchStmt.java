// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.ora.clause.OraInto;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class FectchStmt extends AbsStmt {

    protected String fetchVar;
    protected OraInto into;

    public FectchStmt() {
        super(OraStmtEnum.FETCH);
    }

    public String getFetchVar() {
        return fetchVar;
    }

    public OraInto getInto() {
        return into;
    }

    public void setFetchVar(String fetchVar) {
        this.fetchVar = fetchVar;
    }

    public void setInto(OraInto into) {
        this.into = into;
    }

    @Override
    public String toString() {
        return "FETCH " + fetchVar + " " + into;
    }
}
