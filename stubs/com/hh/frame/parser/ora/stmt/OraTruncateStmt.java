// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class OraTruncateStmt extends AbsStmt {

    protected String name;

    public OraTruncateStmt() {
        super(OraStmtEnum.TRUNCATE);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "TRUNCATE TABLE " + name;
    }
}
