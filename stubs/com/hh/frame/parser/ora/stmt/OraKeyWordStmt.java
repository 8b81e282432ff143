// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.ora.em.OraStmtEnum;

/**
 * A statement that is one keyword: COMMIT, ROLLBACK or NULL.
 */
public class OraKeyWordStmt extends AbsStmt {

    public OraKeyWordStmt(OraStmtEnum type) {
        super(type);
    }

    @Override
    public String toString() {
        return getType().name();
    }
}
