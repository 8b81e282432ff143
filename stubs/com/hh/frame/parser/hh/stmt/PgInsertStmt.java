// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.cmmn.Values;
import com.hh.frame.parser.hh.clause.PgReturning;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgInsertStmt extends AbsStmt {

    protected String tabName;
    protected List<String> cols = new ArrayList<>();
    protected Values values;
    protected PgReturning returning;

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public List<String> getCols() {
        return cols;
    }

    public void setCols(List<String> cols) {
        this.cols = cols;
    }

    public void setValues(Values values) {
        this.values = values;
    }

    public void setReturning(PgReturning returning) {
        this.returning = returning;
    }

    public void addCol(String col) {
        this.cols.add(col);
    }

    @Override
    public String toString() {
        return words("INSERT INTO", tabName, parenList(cols), values, returning);
    }
}
