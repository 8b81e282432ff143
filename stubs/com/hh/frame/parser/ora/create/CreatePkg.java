// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.ora.OraSql;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.util.ArrayList;
import java.util.List;

public class CreatePkg extends AbsCreate {

    protected String name;
    protected List<AbsDecl> defs = new ArrayList<>();

    public CreatePkg() {
        this(OraCreateEnum.PACKAGE);
    }

    protected CreatePkg(OraCreateEnum createType) {
        super(OraStmtEnum.CREATE, createType);
    }

    public String getName() {
        return name;
    }

    public List<AbsDecl> getDefs() {
        return defs;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CREATE PACKAGE " + name + " IS\n" + OraSql.lines(defs) + "END";
    }
}
