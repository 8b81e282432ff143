// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.create.AbsCreate;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.create.partition.PartitionBy;
import com.hh.frame.parser.ora.em.OraCreateEnum;
import com.hh.frame.parser.ora.em.OraStmtEnum;
import java.util.ArrayList;
import java.util.List;

public class OraCreateIndex extends AbsCreate {

    protected String name;
    protected String tabName;
    protected List<String> orders = new ArrayList<>();
    protected String tsName;
    protected List<AbsExp> exps = new ArrayList<>();
    protected List<Boolean> nullsLasts = new ArrayList<>();
    protected String indexType;
    protected boolean unique;
    protected boolean bitmap;
    protected boolean local;
    protected PartitionBy globalParBy;
    protected boolean unusable;
    protected boolean nologging;
    protected boolean reverse;

    public OraCreateIndex() {
        super(OraStmtEnum.CREATE, OraCreateEnum.INDEX);
    }

    public String getName() {
        return name;
    }

    public String getTabName() {
        return tabName;
    }

    public List<String> getOrders() {
        return orders;
    }

    public String getTsName() {
        return tsName;
    }

    public List<AbsExp> getExps() {
        return exps;
    }

    public List<Boolean> getNullsLasts() {
        return nullsLasts;
    }

    public String getIndexType() {
        return indexType;
    }

    public boolean isUnique() {
        return unique;
    }

    public boolean isBitmap() {
        return bitmap;
    }

    public boolean isLocal() {
        return local;
    }

    public PartitionBy getGlobalParBy() {
        return globalParBy;
    }

    public boolean isUnusable() {
        return unusable;
    }

    public boolean isNologging() {
        return nologging;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setBitmap(boolean bitmap) {
        this.bitmap = bitmap;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setGlobalParBy(PartitionBy globalParBy) {
        this.globalParBy = globalParBy;
    }

    public void setUnusable(boolean unusable) {
        this.unusable = unusable;
    }

    public void setNologging(boolean nologging) {
        this.nologging = nologging;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public String toString() {
        List<String> cols = new ArrayList<>();
        for (int i = 0; i < exps.size(); i++) {
            Boolean last = nullsLasts.get(i);
            cols.add(PrintUtil.words(exps.get(i), orders.get(i), last == null ? null : last ? "NULLS LAST" : "NULLS FIRST"));
        }
        return PrintUtil.words("CREATE", unique ? "UNIQUE" : bitmap ? "BITMAP" : null, "INDEX", name, "ON", tabName, PrintUtil.parenList(cols),
                PrintUtil.opt("INDEXTYPE IS ", indexType), reverse ? "REVERSE" : null, PrintUtil.opt("TABLESPACE ", tsName),
                nologging ? "NOLOGGING" : null, local ? "LOCAL" : null, PrintUtil.opt("GLOBAL ", globalParBy), unusable ? "UNUSABLE" : null);
    }
}
