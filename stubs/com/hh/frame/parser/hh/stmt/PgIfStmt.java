// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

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

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < exps.size(); i++) {
            Object cond = Boolean.TRUE.equals(at(notList, i)) ? "NOT " + paren(exps.get(i)) : exps.get(i);
            sb.append(i == 0 ? "IF " : "ELSIF ").append(cond).append(" THEN\n").append(toBody(at(stmtsList, i)));
        }
        return sb.append(elseStmts == null || elseStmts.isEmpty() ? "" : "ELSE\n" + toBody(elseStmts)).append("END IF").toString();
    }
}
