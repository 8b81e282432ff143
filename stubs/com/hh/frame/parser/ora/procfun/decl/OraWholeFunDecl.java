// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun.decl;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.ora.procfun.OraFun;
import com.hh.frame.parser.ora.stmt.OraBeginStmt;

public class OraWholeFunDecl extends AbsDecl {

    protected OraFun fun;
    protected OraBeginStmt body;
    protected OraProcDecl def;

    public OraFun getFun() {
        return fun;
    }

    public OraBeginStmt getBody() {
        return body;
    }

    public OraProcDecl getDef() {
        return def;
    }

    public void setFun(OraFun fun) {
        this.fun = fun;
    }

    public void setBody(OraBeginStmt body) {
        this.body = body;
    }

    public void setDef(OraProcDecl def) {
        this.def = def;
    }
}
