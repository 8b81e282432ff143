// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.cmmn.Into;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.AbsSelStmt;
import com.hh.frame.parser.base.sel.DataRef;
import com.hh.frame.parser.base.sel.SelItem;
import com.hh.frame.parser.base.sel.UnionEnum;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgSelStmt extends AbsSelStmt {

    protected Into into;
    protected boolean forUpdate;
    protected AbsExp limit;

    public void setInto(Into into) {
        this.into = into;
    }

    public void setForUpdate(boolean forUpdate) {
        this.forUpdate = forUpdate;
    }

    public void addItem(SelItem item) {
        this.items.add(item);
    }

    public void addDs(DataRef ref) {
        this.ds.add(ref);
    }

    public void addUnion(AbsStmt union) {
        this.unions.add(union);
    }

    public AbsExp getLimit() {
        return limit;
    }

    public void setLimit(AbsExp limit) {
        this.limit = limit;
    }

    @Override
    public String toString() {
        return toString(null, null);
    }

    /** The select with further set operations (those of an enclosing WITH) after its own ones. */
    public String toString(List<UnionEnum> moreTypes, List<AbsStmt> more) {
        List<UnionEnum> types = new ArrayList<>(unionTypes);
        List<AbsStmt> sets = new ArrayList<>(unions);
        if (more != null) {
            types.addAll(moreTypes);
            sets.addAll(more);
        }
        String core = words("SELECT", StringUtils.upperCase(keyWord), join(items), into == null ? null : into.toStrictString(), optList("FROM ", ds), opt("WHERE ", wExp),
                optList("GROUP BY ", groupExps), opt("HAVING ", hExp));
        return block(groupLevel, groupEnd, core, types, sets, opt(" ", orderBy) + opt(" LIMIT ", limit) + (forUpdate ? " FOR UPDATE" : ""));
    }
}
