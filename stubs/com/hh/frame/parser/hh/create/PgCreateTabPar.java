// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.create;

import com.hh.frame.parser.base.em.PartitionType;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.hh.exp.PgGroupListExp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgCreateTabPar extends PgCreate {

    protected String name;
    protected String parentName;
    protected List<String> parentColNames = new ArrayList<>();
    protected PartitionType pType;
    protected PgGroupListExp valueExp1;
    protected PgGroupListExp valueExp2;
    protected String tabSpace;
    protected Map<String,AbsExp> parentColDefExp = new HashMap<>();
    protected boolean hasParBy;
    protected List<String> subPartitionByColNames = new ArrayList<>();
    protected PartitionType subPartitionByPType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public List<String> getParentColNames() {
        return parentColNames;
    }

    public void setParentColNames(List<String> parentColNames) {
        this.parentColNames = parentColNames;
    }

    public void setpType(PartitionType pType) {
        this.pType = pType;
    }

    public PgGroupListExp getValueExp1() {
        return valueExp1;
    }

    public void setValueExp1(PgGroupListExp valueExp1) {
        this.valueExp1 = valueExp1;
    }

    public PgGroupListExp getValueExp2() {
        return valueExp2;
    }

    public void setValueExp2(PgGroupListExp valueExp2) {
        this.valueExp2 = valueExp2;
    }

    public void setTabSpace(String tabSpace) {
        this.tabSpace = tabSpace;
    }

    public Map<String,AbsExp> getParentColDefExp() {
        return parentColDefExp;
    }

    public void setParentColDefExp(Map<String,AbsExp> parentColDefExp) {
        this.parentColDefExp = parentColDefExp;
    }

    public void setHasParBy(boolean hasParBy) {
        this.hasParBy = hasParBy;
    }

    public List<String> getSubPartitionByColNames() {
        return subPartitionByColNames;
    }

    public void setSubPartitionByColNames(List<String> subPartitionByColNames) {
        this.subPartitionByColNames = subPartitionByColNames;
    }

    public void setSubPartitionByPType(PartitionType subPartitionByPType) {
        this.subPartitionByPType = subPartitionByPType;
    }

    @Override
    public String toString() {
        // A LIST partition without values (and any other without a lower bound) is the DEFAULT one.
        String bound = valueExp1 == null ? "DEFAULT" : pType == PartitionType.RANGE ? "FOR VALUES FROM " + valueExp1 + " TO " + valueExp2
                : pType == PartitionType.HASH ? "FOR VALUES WITH " + valueExp1 : "FOR VALUES IN " + valueExp1;
        return words("CREATE TABLE", name, "PARTITION OF", parentName, bound,
                hasParBy ? "PARTITION BY " + subPartitionByPType + " (" + join(subPartitionByColNames) + ")" : null, opt("TABLESPACE ", tabSpace));
    }
}
