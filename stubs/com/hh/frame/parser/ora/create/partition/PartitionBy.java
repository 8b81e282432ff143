// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create.partition;

import com.hh.frame.parser.base.em.PartitionType;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.OraSql;
import java.util.ArrayList;
import java.util.List;

public class PartitionBy {

    protected PartitionType type;
    protected List<String> colNames = new ArrayList<>();
    protected SubPartitionBy subParBy;
    protected List<Partition> pars = new ArrayList<>();
    protected AbsExp intervalFunExp;

    public PartitionType getType() {
        return type;
    }

    public List<String> getColNames() {
        return colNames;
    }

    public SubPartitionBy getSubParBy() {
        return subParBy;
    }

    public List<Partition> getPars() {
        return pars;
    }

    public AbsExp getIntervalFunExp() {
        return intervalFunExp;
    }

    public void setType(PartitionType type) {
        this.type = type;
    }

    public void setColNames(List<String> colNames) {
        this.colNames = colNames;
    }

    public void setSubParBy(SubPartitionBy subParBy) {
        this.subParBy = subParBy;
    }

    public void setIntervalFunExp(AbsExp intervalFunExp) {
        this.intervalFunExp = intervalFunExp;
    }

    @Override
    public String toString() {
        return PrintUtil.words("PARTITION BY", type, PrintUtil.parenList(colNames),
                intervalFunExp == null ? null : "INTERVAL " + OraSql.paren(intervalFunExp), subParBy, PrintUtil.parenList(pars));
    }
}
