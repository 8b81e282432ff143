// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.clause;

import com.hh.frame.parser.base.PrintUtil;
import java.util.ArrayList;
import java.util.List;

public class ForUpdate {

    protected OraOrderBy orderBy;
    protected String wait;
    protected List<String> updates = new ArrayList<>();

    public OraOrderBy getOrderBy() {
        return orderBy;
    }

    public String getWait() {
        return wait;
    }

    public List<String> getUpdates() {
        return updates;
    }

    public void setOrderBy(OraOrderBy orderBy) {
        this.orderBy = orderBy;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }

    @Override
    public String toString() {
        return PrintUtil.words("FOR UPDATE", PrintUtil.optList("OF ", updates), wait, orderBy);
    }
}
