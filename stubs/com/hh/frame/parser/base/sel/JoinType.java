// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.sel;

import static com.hh.frame.parser.base.PrintUtil.*;

public class JoinType {

    protected JoinEnum type;
    protected boolean outer;

    public void setType(JoinEnum type) {
        this.type = type;
    }

    public void setOuter(boolean outer) {
        this.outer = outer;
    }

    @Override
    public String toString() {
        return type == null || type == JoinEnum.INNER ? "JOIN" : kw(type) + (outer ? " OUTER" : "") + " JOIN";
    }
}
