// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

public class PgIfStmt extends AbsStmt {

    protected List<AbsExp> exps = new ArrayList<>();
    protected List<AbsStmt> elseStmts = new ArrayList<>();
    protected List<Boolean> notList = new ArrayList<>();
    protected List<List<AbsStmt>> stmtsList = new ArrayList<>();

    public List<AbsExp> getExps() {
        return exps;
    }

    public void setExps(List<AbsExp> exps) {
        this.exps = exps;
    }

    public void setElseStmts(List<AbsStmt> elseStmts) {
        this.elseStmts = elseStmts;
    }

    public void setNotList(List<Boolean> notList) {
        this.notList = notList;
    }

    public void setStmtsList(List<List<AbsStmt>> stmtsList) {
        this.stmtsList = stmtsList;
    }
}
