// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.exp.AbsGroupListExp;

import static com.hh.frame.parser.base.PrintUtil.*;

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

    @Override
    protected String toSql() {
        return words(exp, not ? "NOT IN" : "IN", groupListExp != null ? groupListExp : "(" + selStmt + ")");
    }
}
