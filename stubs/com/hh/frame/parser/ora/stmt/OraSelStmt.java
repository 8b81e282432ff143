// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.AbsSelStmt;
import com.hh.frame.parser.base.sel.SelItem;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.clause.ConnBy;
import com.hh.frame.parser.ora.clause.ForUpdate;
import com.hh.frame.parser.ora.clause.OraInto;
import com.hh.frame.parser.ora.clause.OraWithAs;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class OraSelStmt extends AbsSelStmt {

    protected OraInto into;
    protected ConnBy connBy;
    protected OraWithAs withAs;
    protected ForUpdate forUpdate;

    public OraSelStmt() {
        super(OraStmtEnum.SELECT);
    }

    public OraInto getInto() {
        return into;
    }

    public void setInto(OraInto into) {
        this.into = into;
    }

    public ConnBy getConnBy() {
        return connBy;
    }

    public OraWithAs getWithAs() {
        return withAs;
    }

    public ForUpdate getForUpdate() {
        return forUpdate;
    }

    public void setConnBy(ConnBy connBy) {
        this.connBy = connBy;
    }

    public void setWithAs(OraWithAs withAs) {
        this.withAs = withAs;
    }

    public void setForUpdate(ForUpdate forUpdate) {
        this.forUpdate = forUpdate;
    }

    public void addGroupExp(AbsExp exp) {
        if (groupExps == null) {
            groupExps = new ArrayList<>();
        }
        this.groupExps.add(exp);
    }

    @Override
    public String toString() {
        List<String> cols = new ArrayList<>();
        for (SelItem item : items) {
            cols.add(item.getExp() + PrintUtil.opt(" ", item.getaName()));
        }
        StringBuilder sb = new StringBuilder(withAs == null ? "" : withAs + " ").append(StringUtils.repeat('(', groupLevel == null ? 0 : groupLevel))
                .append(PrintUtil.words("SELECT", keyWord, StringUtils.join(cols, ", "), into, PrintUtil.optList("FROM ", ds), PrintUtil.opt("WHERE ", wExp), connBy,
                        PrintUtil.optList("GROUP BY ", groupExps), PrintUtil.opt("HAVING ", hExp)))
                .append(StringUtils.repeat(')', groupEnd == null ? 0 : groupEnd));
        for (int i = 0; i < unions.size(); i++) {
            sb.append(' ').append(unionTypes.get(i).name().replace('_', ' ')).append(' ').append(unions.get(i));
        }
        return sb.append(PrintUtil.opt(" ", orderBy)).append(PrintUtil.opt(" ", forUpdate)).toString();
    }
}
