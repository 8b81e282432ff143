// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun;

import com.hh.frame.parser.base.procfun.BaseExpt;
import com.hh.frame.parser.ora.stmt.OraBeginStmt;

public class OraProc extends OraBaseProc {

    protected OraBeginStmt body;
    protected BaseExpt expt;

    public OraBeginStmt getBody() {
        return body;
    }

    public BaseExpt getExpt() {
        return expt;
    }

    public void setExpt(BaseExpt expt) {
        this.expt = expt;
    }

    public void setBody(OraBeginStmt body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return getDef() + " IS\n" + body.toBlock(false);
    }
}
