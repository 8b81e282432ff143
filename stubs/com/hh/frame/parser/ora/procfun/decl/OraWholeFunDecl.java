// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun.decl;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.ora.procfun.OraFun;
import com.hh.frame.parser.ora.stmt.OraBeginStmt;

/**
 * A function or procedure defined in a DECLARE section; its def and body are those of fun.
 */
public class OraWholeFunDecl extends AbsDecl {

    protected OraFun fun;

    public OraWholeFunDecl() {
        super("FUNCTION");
    }

    public OraFun getFun() {
        return fun;
    }

    public OraBeginStmt getBody() {
        return fun.getBody();
    }

    public OraProcDecl getDef() {
        return fun.getDef();
    }

    public void setFun(OraFun fun) {
        this.fun = fun;
    }

    public void setBody(OraBeginStmt body) {
        fun().setBody(body);
    }

    public void setDef(OraProcDecl def) {
        fun().setDef(def);
    }

    private OraFun fun() {
        if (fun == null) {
            fun = new OraFun();
        }
        return fun;
    }

    @Override
    public String toString() {
        return fun.toString();
    }
}
