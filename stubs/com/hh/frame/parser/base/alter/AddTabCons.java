// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.alter;

import com.hh.frame.parser.base.cmmn.Constraint;

public class AddTabCons extends AbsAlterTabAction {

    protected Constraint cons;

    public Constraint getCons() {
        return cons;
    }

    public void setCons(Constraint cons) {
        this.cons = cons;
    }

    @Override
    public String toString() {
        return "ADD " + cons;
    }
}
