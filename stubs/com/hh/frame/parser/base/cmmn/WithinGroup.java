// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.cmmn;

import com.hh.frame.parser.base.sel.OrderBy;

public class WithinGroup {

    protected OrderBy orderBy;

    public OrderBy getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(OrderBy orderBy) {
        this.orderBy = orderBy;
    }

    @Override
    public String toString() {
        return "WITHIN GROUP (" + orderBy + ")";
    }
}
