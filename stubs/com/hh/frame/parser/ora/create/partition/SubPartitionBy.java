// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create.partition;

import com.hh.frame.parser.base.em.PartitionType;
import com.hh.frame.parser.base.PrintUtil;
import java.util.ArrayList;
import java.util.List;

public class SubPartitionBy {

    protected Integer num;
    protected PartitionType type;
    protected List<String> storeList = new ArrayList<>();
    protected List<String> colNames = new ArrayList<>();

    public Integer getNum() {
        return num;
    }

    public PartitionType getType() {
        return type;
    }

    public List<String> getStoreList() {
        return storeList;
    }

    public List<String> getColNames() {
        return colNames;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setType(PartitionType type) {
        this.type = type;
    }

    public void setColNames(List<String> colNames) {
        this.colNames = colNames;
    }

    @Override
    public String toString() {
        return PrintUtil.words("SUBPARTITION BY", type, PrintUtil.parenList(colNames), PrintUtil.opt("SUBPARTITIONS ", num),
                storeList.isEmpty() ? null : "STORE IN " + PrintUtil.parenList(storeList));
    }
}
