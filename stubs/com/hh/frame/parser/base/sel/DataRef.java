// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.sel;

import java.util.ArrayList;
import java.util.List;

public class DataRef {

    protected DataRefEnum type;
    protected Object refObj;
    protected String alias;
    protected List<Join> joins = new ArrayList<>();

    public DataRefEnum getType() {
        return type;
    }

    public void setType(DataRefEnum type) {
        this.type = type;
    }

    public Object getRefObj() {
        return refObj;
    }

    public void setRefObj(Object refObj) {
        this.refObj = refObj;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public List<Join> getJoins() {
        return joins;
    }

    public void setJoins(List<Join> joins) {
        this.joins = joins;
    }
}
