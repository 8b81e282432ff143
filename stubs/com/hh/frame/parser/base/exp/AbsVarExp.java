// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.exp;

public abstract class AbsVarExp extends AbsExp {

    protected AbsVarExp() {
    }

    protected AbsVarExp(Enum<?> type) {
        super(type);
    }
}
