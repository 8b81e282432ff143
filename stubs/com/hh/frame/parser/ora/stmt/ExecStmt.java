// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.clause.OraInto;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.util.ArrayList;
import java.util.List;

public class ExecStmt extends AbsStmt {

    protected OraInto into;
    protected AbsExp execExp;
    protected List<AbsExp> vars = new ArrayList<>();

    public ExecStmt() {
        super(OraStmtEnum.EXCE);
    }

    public OraInto getInto() {
        return into;
    }

    public AbsExp getExecExp() {
        return execExp;
    }

    public List<AbsExp> getVars() {
        return vars;
    }

    public void setInto(OraInto into) {
        this.into = into;
    }

    public void setExecExp(AbsExp execExp) {
        this.execExp = execExp;
    }

    public void setVars(List<AbsExp> vars) {
        this.vars = vars;
    }

    @Override
    public String toString() {
        return PrintUtil.words("EXECUTE IMMEDIATE", execExp, into, PrintUtil.optList("USING ", vars));
    }
}
