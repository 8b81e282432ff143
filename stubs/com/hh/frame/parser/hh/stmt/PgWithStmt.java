// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.sel.UnionEnum;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgWithStmt extends AbsStmt {

    protected List<String> names = new ArrayList<>();
    protected List<AbsStmt> asStmts = new ArrayList<>();
    protected AbsStmt doStmt;
    protected List<Boolean> recurs = new ArrayList<>();
    protected List<UnionEnum> unionTypes = new ArrayList<>();
    protected Integer groupLevel;
    protected Integer groupEnd;
    protected List<AbsStmt> unions = new ArrayList<>();

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public List<AbsStmt> getAsStmts() {
        return asStmts;
    }

    public void setAsStmts(List<AbsStmt> asStmts) {
        this.asStmts = asStmts;
    }

    public AbsStmt getDoStmt() {
        return doStmt;
    }

    public void setDoStmt(AbsStmt doStmt) {
        this.doStmt = doStmt;
    }

    public void setRecurs(List<Boolean> recurs) {
        this.recurs = recurs;
    }

    public void setUnionTypes(List<UnionEnum> unionTypes) {
        this.unionTypes = unionTypes;
    }

    public void setGroupLevel(Integer groupLevel) {
        this.groupLevel = groupLevel;
    }

    public void setGroupEnd(Integer groupEnd) {
        this.groupEnd = groupEnd;
    }

    public void addUnion(AbsStmt union) {
        this.unions.add(union);
    }

    @Override
    public String toString() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            list.add(names.get(i) + " AS (" + at(asStmts, i) + ")");
        }
        // The WITH's own set operations go before the main select's ORDER BY.
        String main = doStmt instanceof PgSelStmt ? ((PgSelStmt) doStmt).toString(unionTypes, unions)
                : block(null, null, String.valueOf(doStmt), unionTypes, unions, "");
        return block(groupLevel, groupEnd, words("WITH", recurs.contains(Boolean.TRUE) ? "RECURSIVE" : null, join(list), main), null, null, "");
    }
}
