// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.create;

import com.hh.frame.parser.hh.procfun.PgProc;

public class PgCreateProc extends PgCreate {

    protected PgProc proc;
    protected String name;

    public PgProc getProc() {
        return proc;
    }

    public void setProc(PgProc proc) {
        this.proc = proc;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CREATE OR REPLACE " + proc;
    }
}
