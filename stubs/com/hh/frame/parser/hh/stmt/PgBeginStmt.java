// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.procfun.BaseExpt;
import com.hh.frame.parser.hh.procfun.PgProc;
import java.util.ArrayList;
import java.util.List;

public class PgBeginStmt extends AbsStmt {

    protected List<AbsDecl> decls = new ArrayList<>();
    protected List<AbsStmt> stmts = new ArrayList<>();
    protected boolean declare;
    protected BaseExpt expt;

    public List<AbsDecl> getDecls() {
        return decls;
    }

    public void setDecls(List<AbsDecl> decls) {
        this.decls = decls;
    }

    public List<AbsStmt> getStmts() {
        return stmts;
    }

    public void setStmts(List<AbsStmt> stmts) {
        this.stmts = stmts;
    }

    public void setDeclare(boolean declare) {
        this.declare = declare;
    }

    public void setExpt(BaseExpt expt) {
        this.expt = expt;
    }

    public void addDecls(List<AbsDecl> decls) {
        this.decls.addAll(decls);
    }

    /**
     * On its own the block is an anonymous block: DO with the block between dollar quotes.
     */
    @Override
    public String toString() {
        return "DO " + PgProc.unit(this, null, null);
    }

    @Override
    protected String toNestedString() {
        return toBlock();
    }

    public String toBlock() {
        StringBuilder sb = new StringBuilder();
        for (AbsDecl decl : decls) {
            if (decl != null) {
                sb.append(sb.length() == 0 ? "DECLARE\n" : "").append(decl).append(";\n");
            }
        }
        return sb.append("BEGIN\n").append(toBody(stmts)).append(expt == null ? "" : expt).append("END").toString();
    }
}
