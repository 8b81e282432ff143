// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.cmmn.Into;
import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgExecStmt extends AbsStmt {

    protected AbsExp execExp;
    protected Into into;
    protected List<AbsExp> vars = new ArrayList<>();

    public void setExecExp(AbsExp execExp) {
        this.execExp = execExp;
    }

    public void setInto(Into into) {
        this.into = into;
    }

    public void setVars(List<AbsExp> vars) {
        this.vars = vars;
    }

    @Override
    public String toString() {
        return words("EXECUTE", execExp, into == null ? null : into.toStrictString(), optList("USING ", vars));
    }
}
