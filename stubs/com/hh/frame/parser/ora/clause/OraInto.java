// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.clause;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

public class OraInto {

    protected boolean bulk;
    protected List<AbsExp> vars = new ArrayList<>();
    protected Object limit;

    public boolean isBulk() {
        return bulk;
    }

    public List<AbsExp> getVars() {
        return vars;
    }

    public Object getLimit() {
        return limit;
    }

    public void setBulk(boolean bulk) {
        this.bulk = bulk;
    }

    public void setVars(List<AbsExp> vars) {
        this.vars = vars;
    }

    public void setLimit(Object limit) {
        this.limit = limit;
    }
}
