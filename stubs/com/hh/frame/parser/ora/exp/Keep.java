// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.sel.OrderBy;

public class Keep {
    protected String first;

    protected OrderBy orderBy;

    public OrderBy getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(OrderBy orderBy) {
        this.orderBy = orderBy;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    @Override
    public String toString() {
        return "KEEP (DENSE_RANK " + first + " " + orderBy + ")";
    }
}
