// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.cmmn.Into;
import com.hh.frame.parser.base.sel.AbsSelStmt;
import com.hh.frame.parser.base.sel.DataRef;
import com.hh.frame.parser.base.sel.SelItem;

public class PgSelStmt extends AbsSelStmt {

    protected Into into;
    protected boolean forUpdate;

    public void setInto(Into into) {
        this.into = into;
    }

    public void setForUpdate(boolean forUpdate) {
        this.forUpdate = forUpdate;
    }

    public void addItem(SelItem exp) {
        this.items.add(exp);
    }

    public void addDs(DataRef exp) {
        this.ds.add(exp);
    }

    public void addUnion(AbsStmt exp) {
        this.unions.add(exp);
    }
}
