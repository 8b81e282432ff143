// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.alter;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.alter.AbsAlterTabAction;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class OraAlterTab extends AbsStmt {

    protected String tabName;
    protected String pos;
    protected AbsAlterTabAction action;

    public OraAlterTab() {
        super(OraStmtEnum.ALTER);
    }

    public String getTabName() {
        return tabName;
    }

    public String getPos() {
        return pos;
    }

    public AbsAlterTabAction getAction() {
        return action;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setAction(AbsAlterTabAction action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return PrintUtil.words("ALTER TABLE", tabName, pos, action);
    }
}
