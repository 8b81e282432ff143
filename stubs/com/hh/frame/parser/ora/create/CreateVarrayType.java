// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class CreateVarrayType extends AbsCreate {

    protected String name;
    protected Varray varray;

    public CreateVarrayType() {
        super(OraStmtEnum.CREATE, OraCreateEnum.VARRAY);
    }

    public String getName() {
        return name;
    }

    public Varray getVarray() {
        return varray;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVarray(Varray varray) {
        this.varray = varray;
    }

    @Override
    public String toString() {
        return "CREATE TYPE " + name + " AS " + varray;
    }
}
