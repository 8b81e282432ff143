// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgArrayFunExp extends AbsExp {

    protected AbsExp fun;
    protected List<AbsExp> posOrValueExps = new ArrayList<>();
    protected String action;

    public AbsExp getFun() {
        return fun;
    }

    public void setFun(AbsExp fun) {
        this.fun = fun;
    }

    public void setPosOrValueExps(List<AbsExp> posOrValueExps) {
        this.posOrValueExps = posOrValueExps;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    protected String toSql() {
        // fun[i] (or array[a, b] when fun is "array"), fun.x; a call or a cast gets parentheses first.
        String s = wrap(fun) + (posOrValueExps == null || posOrValueExps.isEmpty() ? "" : "[" + join(posOrValueExps) + "]");
        return action == null ? s : wrap(s) + "." + action;
    }

    private static String wrap(Object exp) {
        String s = String.valueOf(exp);
        return s.matches("[\\w$#.\"]+") ? s : "(" + s + ")";
    }
}
