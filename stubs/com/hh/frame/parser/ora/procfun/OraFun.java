// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun;

import com.hh.frame.parser.ora.procfun.decl.OraFunDecl;
import com.hh.frame.parser.ora.stmt.OraBeginStmt;

public class OraFun extends OraBaseProc {

    protected OraBeginStmt body;

    public OraBeginStmt getBody() {
        return body;
    }

    public void setBody(OraBeginStmt body) {
        this.body = body;
    }

    @Override
    public OraFunDecl getDef() {
        return (OraFunDecl) def;
    }

    @Override
    public String toString() {
        return getDef() + " IS\n" + body.toBlock(false);
    }
}
