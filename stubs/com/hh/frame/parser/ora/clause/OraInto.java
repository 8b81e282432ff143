// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.clause;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import java.util.ArrayList;
import java.util.List;

public class OraInto {

    protected boolean bulk;
    protected List<AbsExp> vars = new ArrayList<>();
    protected AbsExp limit;

    public boolean isBulk() {
        return bulk;
    }

    public List<AbsExp> getVars() {
        return vars;
    }

    public AbsExp getLimit() {
        return limit;
    }

    public void setBulk(boolean bulk) {
        this.bulk = bulk;
    }

    public void setVars(List<AbsExp> vars) {
        this.vars = vars;
    }

    public void setLimit(AbsExp limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        return PrintUtil.words(bulk ? "BULK COLLECT INTO" : "INTO", PrintUtil.optList("", vars), PrintUtil.opt("LIMIT ", limit));
    }
}
