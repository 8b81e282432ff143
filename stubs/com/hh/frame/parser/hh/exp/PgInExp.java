// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.exp.AbsGroupListExp;

public class PgInExp extends AbsExp {

    protected AbsGroupListExp groupListExp;
    protected AbsExp exp;
    protected AbsStmt selStmt;
    protected boolean not;

    public void setGroupListExp(AbsGroupListExp groupListExp) {
        this.groupListExp = groupListExp;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    public void setSelStmt(AbsStmt selStmt) {
        this.selStmt = selStmt;
    }

    public void setNot(boolean not) {
        this.not = not;
    }
}
