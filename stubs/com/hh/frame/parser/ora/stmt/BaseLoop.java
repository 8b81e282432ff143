// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.util.ArrayList;
import java.util.List;

public class BaseLoop extends AbsStmt {

    protected List<AbsStmt> lStmts = new ArrayList<>();

    public BaseLoop() {
        super(OraStmtEnum.LOOP);
    }

    public List<AbsStmt> getlStmts() {
        return lStmts;
    }

    public void setlStmts(List<AbsStmt> lStmts) {
        this.lStmts = lStmts;
    }

    @Override
    public String toString() {
        return "LOOP\n" + toBody(lStmts) + "END LOOP";
    }
}
