// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.sel;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

import static com.hh.frame.parser.base.PrintUtil.*;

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

    public void addOrder(String order) {
        this.orders.add(order);
    }

    public void addNullsLast(Boolean nullsLast) {
        this.nullsLasts.add(nullsLast);
    }

    @Override
    public String toString() {
        return exps == null || exps.isEmpty() ? "" : "ORDER BY " + items(exps, orders, nullsLasts);
    }

    /** The ordered expressions of an ORDER BY or an index: a DESC NULLS LAST, b. */
    public static String items(List<AbsExp> exps, List<String> orders, List<Boolean> nullsLasts) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < exps.size(); i++) {
            Boolean last = at(nullsLasts, i);
            list.add(words(exps.get(i), StringUtils.upperCase(at(orders, i)), last == null ? null : last ? "NULLS LAST" : "NULLS FIRST"));
        }
        return join(list);
    }
}
