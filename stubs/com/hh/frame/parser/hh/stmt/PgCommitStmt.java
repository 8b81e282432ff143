// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;

public class PgCommitStmt extends AbsStmt {

    @Override
    public String toString() {
        return "COMMIT";
    }
}
