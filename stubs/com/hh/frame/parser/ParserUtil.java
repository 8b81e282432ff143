// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser;

import java.util.List;

public class ParserUtil {

    public static List<AbsStmt> getOraStmts(String arg0) {
        throw new UnsupportedOperationException();
    }
}
