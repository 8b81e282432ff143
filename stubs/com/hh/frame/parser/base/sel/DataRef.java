// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.sel;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class DataRef {

    protected DataRefEnum type;
    protected Object refObj;
    protected String alias;
    protected List<Join> joins = new ArrayList<>();

    public DataRefEnum getType() {
        return type;
    }

    public void setType(DataRefEnum type) {
        this.type = type;
    }

    public Object getRefObj() {
        return refObj;
    }

    public void setRefObj(Object refObj) {
        this.refObj = refObj;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public List<Join> getJoins() {
        return joins;
    }

    public void setJoins(List<Join> joins) {
        this.joins = joins;
    }

    @Override
    public String toString() {
        Object o = refObj;
        // A nested reference needs parentheses only around a join.
        boolean group = o instanceof AbsStmt || o instanceof DataRef && ((DataRef) o).joins != null && !((DataRef) o).joins.isEmpty();
        StringBuilder sb = new StringBuilder(o instanceof AbsExp ? tabExp((AbsExp) o) : group ? "(" + o + ")" : String.valueOf(o));
        sb.append(opt(" ", alias));
        if (joins != null) {
            for (Join join : joins) {
                sb.append(' ').append(join);
            }
        }
        return sb.toString();
    }

    /** A TAB_EXP reference as Oracle writes it; PgDataRef prints the bare expression. */
    protected String tabExp(AbsExp exp) {
        return "TABLE(" + exp + ")";
    }
}
