// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.procfun.BaseExpt;
import com.hh.frame.parser.base.procfun.BaseExptHandler;
import com.hh.frame.parser.ora.OraSql;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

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

    @Override
    public String toString() {
        return toBlock(true);
    }

    /** The block; declare is false for the body of a unit, whose declarations follow IS. */
    public String toBlock(boolean declare) {
        StringBuilder sb = new StringBuilder(declare && !decls.isEmpty() ? "DECLARE\n" : "").append(OraSql.lines(decls)).append("BEGIN\n")
                .append(toBody(stmts));
        if (expt != null && !expt.getHandlers().isEmpty()) {
            sb.append("EXCEPTION\n");
            for (BaseExptHandler handler : expt.getHandlers()) {
                sb.append("WHEN ").append(StringUtils.join(handler.getWhenList(), " OR ")).append(" THEN\n").append(toBody(handler.getThenList()));
            }
        }
        return sb.append("END").toString();
    }
}
