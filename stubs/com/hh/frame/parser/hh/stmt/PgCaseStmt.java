// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

public class PgCaseStmt extends AbsStmt {

    protected AbsExp caseExp;
    protected List<AbsStmt> elseStmts = new ArrayList<>();
    protected List<List<AbsStmt>> thenLists = new ArrayList<>();
    protected List<AbsExp> whenExps = new ArrayList<>();

    public void setCaseExp(AbsExp caseExp) {
        this.caseExp = caseExp;
    }

    public void setElseStmts(List<AbsStmt> elseStmts) {
        this.elseStmts = elseStmts;
    }

    public void setThenLists(List<List<AbsStmt>> thenLists) {
        this.thenLists = thenLists;
    }

    public void setWhenExps(List<AbsExp> whenExps) {
        this.whenExps = whenExps;
    }
}
