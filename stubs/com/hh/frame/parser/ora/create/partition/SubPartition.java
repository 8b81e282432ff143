// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create.partition;

import com.hh.frame.parser.base.em.PartitionType;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.exp.OraGroupListExp;

public class SubPartition {

    protected String name;
    protected PartitionType type;
    protected String tsName;
    protected OraGroupListExp valuesExp;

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

    public void setValuesExp(OraGroupListExp valuesExp) {
        this.valuesExp = valuesExp;
    }

    @Override
    public String toString() {
        return print("SUBPARTITION", name, type, valuesExp, tsName);
    }

    static String print(String keyWord, String name, PartitionType type, OraGroupListExp valuesExp, String tsName) {
        return PrintUtil.words(keyWord, name, PrintUtil.opt(type == PartitionType.RANGE ? "VALUES LESS THAN " : "VALUES ", valuesExp),
                PrintUtil.opt("TABLESPACE ", tsName));
    }
}
