// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun.decl;

public class OraFunDecl extends OraProcDecl {

    protected String ret;

    public OraFunDecl() {
        super("FUNCTION");
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        return toString(ret);
    }
}
