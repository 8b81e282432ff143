// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser;

import java.util.List;

/**
 * A statement tree. getType() is the statement's tag (OraStmtEnum for Oracle statements, null
 * for PostgreSQL ones); toString() prints the statement as SQL text without a trailing ";".
 */
public abstract class AbsStmt {
    private final Enum<?> type;

    protected AbsStmt() {
        this(null);
    }

    protected AbsStmt(Enum<?> type) {
        this.type = type;
    }

    public Enum<?> getType() {
        return type;
    }

    @Override
    public String toString() { return ""; }

    /**
     * Prints statements as the body of a block or branch: each one followed by ";" and a line
     * break. Null entries are skipped.
     */
    protected static String toBody(List<? extends AbsStmt> stmts) {
        StringBuilder sb = new StringBuilder();
        if (stmts != null) {
            for (AbsStmt stmt : stmts) {
                if (stmt != null) {
                    sb.append(stmt).append(";\n");
                }
            }
        }
        return sb.toString();
    }
}
