// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.DataRef;
import com.hh.frame.parser.hh.clause.PgReturning;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgUpdateStmt extends AbsStmt {

    protected DataRef ds;
    protected List<String> colNames = new ArrayList<>();
    protected List<AbsExp> vExps = new ArrayList<>();
    protected DataRef from;
    protected AbsExp wExp;
    protected PgReturning returning;

    public void setDs(DataRef ds) {
        this.ds = ds;
    }

    public void setColNames(List<String> colNames) {
        this.colNames = colNames;
    }

    public void setvExps(List<AbsExp> vExps) {
        this.vExps = vExps;
    }

    public void setFrom(DataRef from) {
        this.from = from;
    }

    public void setwExp(AbsExp wExp) {
        this.wExp = wExp;
    }

    public void setReturning(PgReturning returning) {
        this.returning = returning;
    }

    @Override
    public String toString() {
        List<String> sets = new ArrayList<>();
        for (int i = 0; i < colNames.size(); i++) {
            // "a,b" stands for SET (a,b) = (SELECT ...).
            String col = colNames.get(i);
            sets.add((col.contains(",") ? "(" + col + ")" : col) + " = " + at(vExps, i));
        }
        return words("UPDATE", ds, "SET", join(sets), opt("FROM ", from), opt("WHERE ", wExp), returning);
    }
}
