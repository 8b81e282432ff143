// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.cmmn;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class Into {

    protected List<AbsExp> vars = new ArrayList<>();

    public void setVars(List<AbsExp> vars) {
        this.vars = vars;
    }

    @Override
    public String toString() {
        return "INTO " + join(vars);
    }

    /**
     * INTO STRICT, so that a query that finds no row or several rows raises NO_DATA_FOUND or
     * TOO_MANY_ROWS as Oracle's SELECT INTO and EXECUTE IMMEDIATE INTO do.
     */
    public String toStrictString() {
        return "INTO STRICT " + join(vars);
    }
}
