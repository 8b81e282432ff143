// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.create;

import com.hh.frame.parser.hh.procfun.PgFun;

public class PgCreateFun extends PgCreate {

    protected PgFun fun;
    protected String name;

    public PgFun getFun() {
        return fun;
    }

    public void setFun(PgFun fun) {
        this.fun = fun;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CREATE OR REPLACE " + fun;
    }
}
