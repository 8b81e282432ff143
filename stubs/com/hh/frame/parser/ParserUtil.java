// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser;

import java.util.List;

public class ParserUtil {

    /**
     * Parses a script of Oracle SQL and PL/SQL into Oracle statement trees, in script order. A
     * syntax error throws an Exception naming the line and the text where parsing stopped.
     */
    public static List<AbsStmt> getOraStmts(String sql) throws Exception {
        return new OraParser(sql).script();
    }
}
