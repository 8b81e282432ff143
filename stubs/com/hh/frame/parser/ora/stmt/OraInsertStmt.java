// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.cmmn.Values;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.clause.OraReturning;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.util.ArrayList;
import java.util.List;

public class OraInsertStmt extends AbsStmt {

    protected String tabName;
    protected List<String> cols = new ArrayList<>();
    protected Values values;
    protected OraReturning returning;

    public OraInsertStmt() {
        super(OraStmtEnum.INSERT);
    }

    public String getTabName() {
        return tabName;
    }

    public List<String> getCols() {
        return cols;
    }

    public Values getValues() {
        return values;
    }

    public OraReturning getReturning() {
        return returning;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setCols(List<String> cols) {
        this.cols = cols;
    }

    public void setValues(Values values) {
        this.values = values;
    }

    public void setReturning(OraReturning returning) {
        this.returning = returning;
    }

    @Override
    public String toString() {
        return PrintUtil.words("INSERT INTO", tabName, colsValues(), returning);
    }

    /** The column list and the VALUES or query part, also used by MERGE. */
    public String colsValues() {
        return PrintUtil.words(PrintUtil.parenList(cols), values == null ? null : values.getValueExp() != null ? "VALUES " + values.getValueExp() : values.getSel());
    }
}
