// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;

public class PgDefaultExp extends AbsExp {

    @Override
    protected String toSql() {
        return "DEFAULT";
    }
}
