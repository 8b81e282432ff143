// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.procfun.BaseExpt;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.util.ArrayList;
import java.util.List;

public class OraBeginStmt extends AbsStmt {

    protected List<AbsDecl> decls = new ArrayList<>();
    protected List<AbsStmt> stmts = new ArrayList<>();
    protected BaseExpt expt;

    public OraBeginStmt() {
        super(OraStmtEnum.BEGIN);
    }

    public List<AbsDecl> getDecls() {
        return decls;
    }

    public List<AbsStmt> getStmts() {
        return stmts;
    }

    public BaseExpt getExpt() {
        return expt;
    }

    public void setDecls(List<AbsDecl> decls) {
        this.decls = decls;
    }

    public void setStmts(List<AbsStmt> stmts) {
        this.stmts = stmts;
    }

    public void setExpt(BaseExpt expt) {
        this.expt = expt;
    }
}
