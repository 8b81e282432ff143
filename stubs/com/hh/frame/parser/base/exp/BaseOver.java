// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.exp;

import com.hh.frame.parser.base.cmmn.Window;
import com.hh.frame.parser.base.sel.OrderBy;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class BaseOver {

    protected OrderBy orderBy;
    protected List<AbsExp> ptExps = new ArrayList<>();
    protected Window win;

    public OrderBy getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(OrderBy orderBy) {
        this.orderBy = orderBy;
    }

    public List<AbsExp> getPtExps() {
        return ptExps;
    }

    public void setPtExps(List<AbsExp> ptExps) {
        this.ptExps = ptExps;
    }

    public Window getWin() {
        return win;
    }

    public void setWin(Window win) {
        this.win = win;
    }

    @Override
    public String toString() {
        return "OVER (" + words(optList("PARTITION BY ", ptExps), orderBy, win) + ")";
    }
}
