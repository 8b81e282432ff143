// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.create;

import com.hh.frame.parser.AbsStmt;

/**
 * A CREATE statement. getCreateType() tells what it creates (OraCreateEnum for Oracle statements,
 * whose getType() is then OraStmtEnum.CREATE).
 */
public abstract class AbsCreate extends AbsStmt {
    private final Enum<?> createType;

    protected AbsCreate() {
        this(null, null);
    }

    protected AbsCreate(Enum<?> type, Enum<?> createType) {
        super(type);
        this.createType = createType;
    }

    public Enum<?> getCreateType() {
        return createType;
    }
}
