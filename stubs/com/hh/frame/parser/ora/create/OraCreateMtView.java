// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import com.hh.frame.parser.ora.stmt.OraSelStmt;

public class OraCreateMtView extends AbsCreate {

    protected String name;
    protected String tsName;
    protected OraSelStmt sel;

    public OraCreateMtView() {
        super(OraStmtEnum.CREATE, OraCreateEnum.MATERIALIZED_VIEW);
    }

    public String getName() {
        return name;
    }

    public String getTsName() {
        return tsName;
    }

    public OraSelStmt getSel() {
        return sel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTsName(String tsName) {
        this.tsName = tsName;
    }

    public void setSel(OraSelStmt sel) {
        this.sel = sel;
    }

    @Override
    public String toString() {
        return PrintUtil.words("CREATE MATERIALIZED VIEW", name, PrintUtil.opt("TABLESPACE ", tsName), "AS", sel);
    }
}
