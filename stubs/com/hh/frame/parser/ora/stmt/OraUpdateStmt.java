// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.DataRef;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.clause.OraReturning;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class OraUpdateStmt extends AbsStmt {

    protected List<String> colNames = new ArrayList<>();
    protected List<AbsExp> vExps = new ArrayList<>();
    protected DataRef ds;
    protected AbsExp wExp;
    protected OraReturning returning;

    public OraUpdateStmt() {
        super(OraStmtEnum.UPDATE);
    }

    public List<String> getColNames() {
        return colNames;
    }

    public List<AbsExp> getvExps() {
        return vExps;
    }

    public DataRef getDs() {
        return ds;
    }

    public AbsExp getwExp() {
        return wExp;
    }

    public OraReturning getReturning() {
        return returning;
    }

    public void setColNames(List<String> colNames) {
        this.colNames = colNames;
    }

    public void setvExps(List<AbsExp> vExps) {
        this.vExps = vExps;
    }

    public void setDs(DataRef ds) {
        this.ds = ds;
    }

    public void setwExp(AbsExp wExp) {
        this.wExp = wExp;
    }

    public void setReturning(OraReturning returning) {
        this.returning = returning;
    }

    @Override
    public String toString() {
        return PrintUtil.words("UPDATE", ds, setList(), PrintUtil.opt("WHERE ", wExp), returning);
    }

    /** SET a = 1, (b,c) = (SELECT ...), also used by MERGE. */
    public String setList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < colNames.size(); i++) {
            String col = colNames.get(i);
            list.add((col.indexOf(',') == -1 ? col : "(" + col + ")") + " = " + vExps.get(i));
        }
        return "SET " + StringUtils.join(list, ", ");
    }
}
