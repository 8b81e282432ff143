// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.sel;

public class JoinType {

    protected JoinEnum type;
    protected boolean outer;

    public void setType(JoinEnum type) {
        this.type = type;
    }

    public void setOuter(boolean outer) {
        this.outer = outer;
    }
}
