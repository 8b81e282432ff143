// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.util.ArrayList;
import java.util.List;

public class IfStmt extends AbsStmt {

    protected List<Boolean> notList = new ArrayList<>();
    protected List<AbsExp> exps = new ArrayList<>();
    protected List<List<AbsStmt>> stmtsList = new ArrayList<>();
    protected List<AbsStmt> elseStmts = new ArrayList<>();

    public IfStmt() {
        super(OraStmtEnum.IF);
    }

    public List<Boolean> getNotList() {
        return notList;
    }

    public List<AbsExp> getExps() {
        return exps;
    }

    public List<List<AbsStmt>> getStmtsList() {
        return stmtsList;
    }

    public List<AbsStmt> getElseStmts() {
        return elseStmts;
    }

    public void setNotList(List<Boolean> notList) {
        this.notList = notList;
    }

    public void setExps(List<AbsExp> exps) {
        this.exps = exps;
    }

    public void setStmtsList(List<List<AbsStmt>> stmtsList) {
        this.stmtsList = stmtsList;
    }

    public void setElseStmts(List<AbsStmt> elseStmts) {
        this.elseStmts = elseStmts;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < exps.size(); i++) {
            sb.append(i == 0 ? "IF " : "ELSIF ").append(Boolean.TRUE.equals(notList.get(i)) ? "NOT " : "").append(exps.get(i))
                    .append(" THEN\n").append(toBody(stmtsList.get(i)));
        }
        return sb.append(elseStmts.isEmpty() ? "" : "ELSE\n" + toBody(elseStmts)).append("END IF").toString();
    }
}
