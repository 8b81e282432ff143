// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.cmmn.Record;
import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.ora.OraSql;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import com.hh.frame.parser.ora.procfun.decl.OraFunDecl;
import java.util.ArrayList;
import java.util.List;

public class CreateObjType extends AbsCreate {

    protected String name;
    protected Record record;
    protected List<OraFunDecl> funDecls = new ArrayList<>();

    public CreateObjType() {
        super(OraStmtEnum.CREATE, OraCreateEnum.OBJ_TYPE);
    }

    public String getName() {
        return name;
    }

    public Record getRecord() {
        return record;
    }

    public List<OraFunDecl> getFunDecls() {
        return funDecls;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(OraSql.fields(record));
        for (OraFunDecl funDecl : funDecls) {
            sb.append(", MEMBER ").append(funDecl);
        }
        return "CREATE TYPE " + name + " AS OBJECT (" + sb + ")";
    }
}
