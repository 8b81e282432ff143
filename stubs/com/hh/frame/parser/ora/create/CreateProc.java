// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import com.hh.frame.parser.ora.procfun.OraBaseProc;

public class CreateProc extends AbsCreate {

    protected String name;
    protected OraBaseProc proc;

    public CreateProc() {
        super(OraStmtEnum.CREATE, OraCreateEnum.PROC);
    }

    public void setName(String name) {
        this.name = name;
    }

    public OraBaseProc getProc() {
        return proc;
    }

    public void setProc(OraBaseProc proc) {
        this.proc = proc;
    }

    @Override
    public String toString() {
        return "CREATE " + proc;
    }
}
