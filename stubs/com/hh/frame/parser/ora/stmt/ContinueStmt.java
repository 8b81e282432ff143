// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class ContinueStmt extends AbsStmt {

    protected AbsExp whenExp;
    protected String label;

    public ContinueStmt() {
        super(OraStmtEnum.CONTINUE);
    }

    public AbsExp getWhenExp() {
        return whenExp;
    }

    public String getLabel() {
        return label;
    }

    public void setWhenExp(AbsExp whenExp) {
        this.whenExp = whenExp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return PrintUtil.words("CONTINUE", label, PrintUtil.opt("WHEN ", whenExp));
    }
}
