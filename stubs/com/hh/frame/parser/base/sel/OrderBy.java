// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.sel;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

public class OrderBy {

    protected List<AbsExp> exps = new ArrayList<>();
    protected List<String> orders = new ArrayList<>();
    protected List<Boolean> nullsLasts = new ArrayList<>();

    public List<AbsExp> getExps() {
        return exps;
    }

    public List<String> getOrders() {
        return orders;
    }

    public void setOrders(List<String> orders) {
        this.orders = orders;
    }

    public List<Boolean> getNullsLasts() {
        return nullsLasts;
    }

    public void setNullsLasts(List<Boolean> nullsLasts) {
        this.nullsLasts = nullsLasts;
    }

    public void setExps(List<AbsExp> exps) {
        this.exps = exps;
    }

    public void addExp(AbsExp exp) {
        this.exps.add(exp);
    }

    public void addOrder(String exp) {
        this.orders.add(exp);
    }

    public void addNullsLast(Boolean exp) {
        this.nullsLasts.add(exp);
    }
}
