// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.drop;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class OraDrop extends AbsStmt {

    protected OraDropType dropType;
    protected String ojbName;
    protected boolean casecade;

    public OraDrop() {
        super(OraStmtEnum.DROP);
    }

    public OraDropType getDropType() {
        return dropType;
    }

    public String getOjbName() {
        return ojbName;
    }

    public boolean isCasecade() {
        return casecade;
    }

    public void setDropType(OraDropType dropType) {
        this.dropType = dropType;
    }

    public void setOjbName(String ojbName) {
        this.ojbName = ojbName;
    }

    public void setCasecade(boolean casecade) {
        this.casecade = casecade;
    }

    @Override
    public String toString() {
        return "DROP " + dropType.name().replace('_', ' ') + " " + ojbName
                + (casecade ? dropType == OraDropType.TABLE || dropType == OraDropType.COLUMN ? " CASCADE CONSTRAINTS" : " CASCADE" : "");
    }
}
