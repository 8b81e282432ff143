// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.create;

import com.hh.frame.parser.AbsStmt;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgCreateView extends PgCreate {

    protected String name;
    protected AbsStmt sel;
    protected List<String> colNames = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setSel(AbsStmt sel) {
        this.sel = sel;
    }

    public void addColName(String colName) {
        this.colNames.add(colName);
    }

    @Override
    public String toString() {
        return words("CREATE OR REPLACE VIEW", name, parenList(colNames), "AS", sel);
    }
}
