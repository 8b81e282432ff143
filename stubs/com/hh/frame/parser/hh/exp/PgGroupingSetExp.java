// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgGroupingSetExp extends AbsExp {

    protected List<AbsExp> subExps = new ArrayList<>();

    public void setSubExps(List<AbsExp> subExps) {
        this.subExps = subExps;
    }

    @Override
    protected String toSql() {
        return "GROUPING SETS (" + join(subExps) + ")";
    }
}
