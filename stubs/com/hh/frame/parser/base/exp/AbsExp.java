// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.exp;

import org.apache.commons.lang3.StringUtils;

/**
 * An expression tree. getType() is the expression's tag (OraExpEnum for Oracle expressions, null
 * for PostgreSQL ones). toString() prints toSql(), cast to the forced type when one is set:
 * x::numeric, or (a + b)::numeric for a compound expression.
 */
public abstract class AbsExp {
    private final Enum<?> type;
    private String forceType;

    protected AbsExp() {
        this(null);
    }

    protected AbsExp(Enum<?> type) {
        this.type = type;
    }

    public Enum<?> getType() {
        return type;
    }

    public String getForceType() {
        return forceType;
    }

    public void setForceType(String forceType) {
        this.forceType = forceType;
    }

    protected abstract String toSql();

    @Override
    public final String toString() {
        String sql = toSql();
        if (StringUtils.isBlank(forceType)) {
            return sql;
        }
        return (isSingleTerm(sql) ? sql : "(" + sql + ")") + "::" + forceType;
    }

    /**
     * True when the text is one term that a cast binds to as a whole: a name, a number, a quoted
     * literal, a call or a parenthesized group, with no operator or space outside quotes and
     * brackets.
     */
    private static boolean isSingleTerm(String sql) {
        if (sql.isEmpty()) {
            return false;
        }
        int depth = 0;
        char quote = 0;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == '(' || c == '[') {
                depth++;
            } else if (c == ')' || c == ']') {
                depth--;
            } else if (depth == 0 && !Character.isLetterOrDigit(c) && "_$.#@".indexOf(c) == -1) {
                return false;
            }
        }
        return true;
    }
}
