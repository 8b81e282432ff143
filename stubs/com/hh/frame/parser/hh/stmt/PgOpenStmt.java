// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgOpenStmt extends AbsStmt {

    protected String name;
    protected List<AbsExp> usingExps = new ArrayList<>();
    protected AbsStmt sel;
    protected AbsExp exp;

    public void setName(String name) {
        this.name = name;
    }

    public void setUsingExps(List<AbsExp> usingExps) {
        this.usingExps = usingExps;
    }

    public void setSel(AbsStmt sel) {
        this.sel = sel;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    @Override
    public String toString() {
        return words("OPEN", name, sel != null ? "FOR " + sel : opt("FOR EXECUTE ", exp), optList("USING ", usingExps));
    }
}
