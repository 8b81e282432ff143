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
    public abstract String toString();

    /**
     * The text of this statement inside a block body; a statement that prints differently on its
     * own (a PostgreSQL block runs there as DO) overrides it.
     */
    protected String toNestedString() {
        return toString();
    }

    /**
     * Prints statements as the body of a block or branch: each one followed by ";" and a line
     * break, a label (<<name>>) by the line break alone. Null entries are skipped.
     */
    protected static String toBody(List<? extends AbsStmt> stmts) {
        StringBuilder sb = new StringBuilder();
        if (stmts != null) {
            for (AbsStmt stmt : stmts) {
                if (stmt != null) {
                    String text = stmt.toNestedString();
                    sb.append(text).append(text.endsWith(">>") ? "\n" : ";\n");
                }
            }
        }
        return sb.toString();
    }
}
