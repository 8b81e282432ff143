// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.ora.OraSql;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.procfun.OraBaseProc;
import java.util.ArrayList;
import java.util.List;

public class CreatePkgBody extends CreatePkg {

    protected List<OraBaseProc> procs = new ArrayList<>();

    public CreatePkgBody() {
        super(OraCreateEnum.BODY);
    }

    public List<OraBaseProc> getProcs() {
        return procs;
    }

    @Override
    public String toString() {
        return "CREATE PACKAGE BODY " + name + " IS\n" + OraSql.lines(defs) + OraSql.lines(procs) + "END";
    }
}
