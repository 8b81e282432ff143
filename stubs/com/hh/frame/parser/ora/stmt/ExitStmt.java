// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class ExitStmt extends AbsStmt {

    protected String labelName;
    protected AbsExp whenExp;

    public ExitStmt() {
        super(OraStmtEnum.EXIT);
    }

    public String getLabelName() {
        return labelName;
    }

    public AbsExp getWhenExp() {
        return whenExp;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setWhenExp(AbsExp whenExp) {
        this.whenExp = whenExp;
    }

    @Override
    public String toString() {
        return PrintUtil.words("EXIT", labelName, PrintUtil.opt("WHEN ", whenExp));
    }
}
