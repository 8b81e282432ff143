// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.cmmn;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

public class Into {

    protected List<AbsExp> vars = new ArrayList<>();

    public void setVars(List<AbsExp> vars) {
        this.vars = vars;
    }
}
