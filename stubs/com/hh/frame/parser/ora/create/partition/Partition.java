// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create.partition;

import com.hh.frame.parser.base.em.PartitionType;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.exp.OraGroupListExp;
import java.util.ArrayList;
import java.util.List;

public class Partition {

    protected String name;
    protected PartitionType type;
    protected String tsName;
    protected OraGroupListExp valuesExp;
    protected List<SubPartition> subPars = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PartitionType getType() {
        return type;
    }

    public void setType(PartitionType type) {
        this.type = type;
    }

    public String getTsName() {
        return tsName;
    }

    public void setTsName(String tsName) {
        this.tsName = tsName;
    }

    public OraGroupListExp getValuesExp() {
        return valuesExp;
    }

    public List<SubPartition> getSubPars() {
        return subPars;
    }

    public void setSubPars(List<SubPartition> subPars) {
        this.subPars = subPars;
    }

    public void setValuesExp(OraGroupListExp valuesExp) {
        this.valuesExp = valuesExp;
    }

    @Override
    public String toString() {
        return PrintUtil.words(SubPartition.print("PARTITION", name, type, valuesExp, tsName), PrintUtil.parenList(subPars));
    }
}
