// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import com.hh.frame.parser.ora.stmt.OraSelStmt;
import java.util.ArrayList;
import java.util.List;

public class OraCreateView extends AbsCreate {

    protected String name;
    protected List<String> colNames = new ArrayList<>();
    protected OraSelStmt sel;

    public OraCreateView() {
        super(OraStmtEnum.CREATE, OraCreateEnum.VIEW);
    }

    public String getName() {
        return name;
    }

    public List<String> getColNames() {
        return colNames;
    }

    public OraSelStmt getSel() {
        return sel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColNames(List<String> colNames) {
        this.colNames = colNames;
    }

    public void setSel(OraSelStmt sel) {
        this.sel = sel;
    }

    @Override
    public String toString() {
        return PrintUtil.words("CREATE VIEW", name, PrintUtil.parenList(colNames), "AS", sel);
    }
}
