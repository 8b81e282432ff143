// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.AbsSelStmt;
import com.hh.frame.parser.ora.clause.ConnBy;
import com.hh.frame.parser.ora.clause.ForUpdate;
import com.hh.frame.parser.ora.clause.OraInto;
import com.hh.frame.parser.ora.clause.OraWithAs;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class OraSelStmt extends AbsSelStmt {

    protected OraInto into;
    protected ConnBy connBy;
    protected OraWithAs withAs;
    protected ForUpdate forUpdate;

    public OraSelStmt() {
        super(OraStmtEnum.SELECT);
    }

    public OraInto getInto() {
        return into;
    }

    public void setInto(OraInto into) {
        this.into = into;
    }

    public ConnBy getConnBy() {
        return connBy;
    }

    public OraWithAs getWithAs() {
        return withAs;
    }

    public ForUpdate getForUpdate() {
        return forUpdate;
    }

    public void setConnBy(ConnBy connBy) {
        this.connBy = connBy;
    }

    public void setWithAs(OraWithAs withAs) {
        this.withAs = withAs;
    }

    public void setForUpdate(ForUpdate forUpdate) {
        this.forUpdate = forUpdate;
    }

    public void addGroupExp(AbsExp exp) {
        this.groupExps.add(exp);
    }
}
