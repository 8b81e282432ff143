// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.clause;

import java.util.ArrayList;
import java.util.List;

public class ForUpdate {

    protected OraOrderBy orderBy;
    protected Object wait;
    protected List<String> updates = new ArrayList<>();

    public OraOrderBy getOrderBy() {
        return orderBy;
    }

    public Object getWait() {
        return wait;
    }

    public List<String> getUpdates() {
        return updates;
    }

    public void setOrderBy(OraOrderBy orderBy) {
        this.orderBy = orderBy;
    }

    public void setWait(Object wait) {
        this.wait = wait;
    }

    public void setUpdates(List<String> updates) {
        this.updates = updates;
    }
}
