// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class OraTriggerExp extends AbsExp {

    protected String colName;
    protected boolean isNew;

    public OraTriggerExp() {
        super(OraExpEnum.TRIGGER_EXP);
    }

    public String getColName() {
        return colName;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    protected String toSql() {
        return (isNew ? ":NEW." : ":OLD.") + colName;
    }
}
