// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.util.ArrayList;
import java.util.List;

public class OpenStmt extends AbsStmt {

    protected AbsExp exp;
    protected String name;
    protected OraSelStmt sel;
    protected List<AbsExp> usingExps = new ArrayList<>();

    public OpenStmt() {
        super(OraStmtEnum.OPEN);
    }

    public AbsExp getExp() {
        return exp;
    }

    public String getName() {
        return name;
    }

    public OraSelStmt getSel() {
        return sel;
    }

    public List<AbsExp> getUsingExps() {
        return usingExps;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSel(OraSelStmt sel) {
        this.sel = sel;
    }

    public void setUsingExps(List<AbsExp> usingExps) {
        this.usingExps = usingExps;
    }

    @Override
    public String toString() {
        return PrintUtil.words("OPEN", name, PrintUtil.opt("FOR ", sel != null ? sel : exp), PrintUtil.optList("USING ", usingExps));
    }
}
