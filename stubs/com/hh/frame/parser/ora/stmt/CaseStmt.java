// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.util.ArrayList;
import java.util.List;

public class CaseStmt extends AbsStmt {

    protected AbsExp caseExp;
    protected List<AbsStmt> elseStmts;
    protected List<List<AbsStmt>> thenLists = new ArrayList<>();
    protected List<AbsExp> whenExps = new ArrayList<>();

    public CaseStmt() {
        super(OraStmtEnum.CASE);
    }

    public AbsExp getCaseExp() {
        return caseExp;
    }

    public List<AbsStmt> getElseStmts() {
        return elseStmts;
    }

    public List<List<AbsStmt>> getThenLists() {
        return thenLists;
    }

    public List<AbsExp> getWhenExps() {
        return whenExps;
    }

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

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CASE").append(PrintUtil.opt(" ", caseExp)).append('\n');
        for (int i = 0; i < whenExps.size(); i++) {
            sb.append("WHEN ").append(whenExps.get(i)).append(" THEN\n").append(toBody(thenLists.get(i)));
        }
        return sb.append(elseStmts == null ? "" : "ELSE\n" + toBody(elseStmts)).append("END CASE").toString();
    }
}
