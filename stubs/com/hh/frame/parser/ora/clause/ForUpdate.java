// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.clause;

import com.hh.frame.parser.ora.OraSql;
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
        return OraSql.sp("FOR UPDATE", OraSql.list("OF ", updates), wait, orderBy);
    }
}
