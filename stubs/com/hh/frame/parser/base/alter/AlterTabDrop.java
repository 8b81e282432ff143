// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.alter;

import com.hh.frame.parser.AbsStmt;

public class AlterTabDrop extends AbsAlterTabAction {

    protected AbsStmt drop;

    public AlterTabDrop(AbsStmt drop) {
        this.drop = drop;
    }

    public AbsStmt getDrop() {
        return drop;
    }

    @Override
    public String toString() {
        return String.valueOf(drop);
    }
}
