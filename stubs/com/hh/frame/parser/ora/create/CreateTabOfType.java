// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class CreateTabOfType extends AbsCreate {

    protected String name;
    protected TableOf tableOf;

    public CreateTabOfType() {
        super(OraStmtEnum.CREATE, OraCreateEnum.TABLE_OF);
    }

    public String getName() {
        return name;
    }

    public TableOf getTableOf() {
        return tableOf;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTableOf(TableOf tableOf) {
        this.tableOf = tableOf;
    }

    @Override
    public String toString() {
        return "CREATE TYPE " + name + " AS " + tableOf;
    }
}
