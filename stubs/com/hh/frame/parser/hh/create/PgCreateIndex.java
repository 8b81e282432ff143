// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.create;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.OrderBy;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgCreateIndex extends PgCreate {

    protected String name;
    protected String tabName;
    protected List<String> orders = new ArrayList<>();
    protected String tsName;
    protected List<AbsExp> exps = new ArrayList<>();
    protected List<Boolean> nullsLasts = new ArrayList<>();
    protected String indexType;
    protected boolean unique;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setOrders(List<String> orders) {
        this.orders = orders;
    }

    public void setTsName(String tsName) {
        this.tsName = tsName;
    }

    public void setExps(List<AbsExp> exps) {
        this.exps = exps;
    }

    public void setNullsLasts(List<Boolean> nullsLasts) {
        this.nullsLasts = nullsLasts;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    @Override
    public String toString() {
        return words("CREATE", unique ? "UNIQUE INDEX" : "INDEX", name, "ON", tabName, "(" + OrderBy.items(exps, orders, nullsLasts) + ")",
                opt("TABLESPACE ", tsName));
    }
}
