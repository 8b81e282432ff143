// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import com.hh.frame.parser.ora.procfun.OraFun;

public class CreateFun extends AbsCreate {

    protected String name;
    protected OraFun fun;

    public CreateFun() {
        super(OraStmtEnum.CREATE, OraCreateEnum.FUN);
    }

    public void setName(String name) {
        this.name = name;
    }

    public OraFun getFun() {
        return fun;
    }

    public void setFun(OraFun fun) {
        this.fun = fun;
    }

    @Override
    public String toString() {
        return "CREATE " + fun;
    }
}
