// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.exp;

import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public abstract class AbsGroupListExp extends AbsExp {

    protected List<AbsExp> subExps = new ArrayList<>();

    protected AbsGroupListExp() {
    }

    protected AbsGroupListExp(Enum<?> type) {
        super(type);
    }

    public List<AbsExp> getSubExps() {
        return subExps;
    }

    public void setSubExps(List<AbsExp> subExps) {
        this.subExps = subExps;
    }

    @Override
    protected String toSql() {
        return "(" + join(subExps) + ")";
    }
}
