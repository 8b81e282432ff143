// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun;

import com.hh.frame.parser.ora.procfun.decl.OraProcDecl;

public abstract class OraBaseProc {

    protected OraProcDecl def;

    public OraProcDecl getDef() {
        return def;
    }

    public void setDef(OraProcDecl def) {
        this.def = def;
    }

    @Override
    public abstract String toString();
}
