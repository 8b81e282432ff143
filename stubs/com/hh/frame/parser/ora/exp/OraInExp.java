// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class OraInExp extends AbsExp {

    protected AbsExp exp;
    protected OraGroupListExp groupListExp;
    protected AbsStmt selStmt;
    protected AbsExp singleExp;
    protected boolean not;

    public OraInExp() {
        super(OraExpEnum.IN);
    }

    public AbsExp getExp() {
        return exp;
    }

    public OraGroupListExp getGroupListExp() {
        return groupListExp;
    }

    public AbsStmt getSelStmt() {
        return selStmt;
    }

    public AbsExp getSingleExp() {
        return singleExp;
    }

    public boolean isNot() {
        return not;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    public void setGroupListExp(OraGroupListExp groupListExp) {
        this.groupListExp = groupListExp;
    }

    public void setSelStmt(AbsStmt selStmt) {
        this.selStmt = selStmt;
    }

    public void setSingleExp(AbsExp singleExp) {
        this.singleExp = singleExp;
    }

    public void setNot(boolean not) {
        this.not = not;
    }

    @Override
    protected String toSql() {
        return exp + (not ? " NOT" : "") + " IN "
                + (groupListExp != null ? groupListExp : selStmt != null ? "(" + selStmt + ")" : singleExp);
    }
}
