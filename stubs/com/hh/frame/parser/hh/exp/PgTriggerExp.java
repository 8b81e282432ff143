// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

public class PgTriggerExp extends AbsExp {

    protected String colName;
    protected boolean isNew;

    public void setColName(String colName) {
        this.colName = colName;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    protected String toSql() {
        return (isNew ? "NEW." : "OLD.") + colName;
    }
}
