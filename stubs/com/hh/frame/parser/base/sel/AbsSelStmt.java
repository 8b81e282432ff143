// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.sel;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsSelStmt extends AbsStmt {

    protected List<SelItem> items = new ArrayList<>();
    protected List<DataRef> ds = new ArrayList<>();
    protected List<UnionEnum> unionTypes = new ArrayList<>();
    protected List<AbsStmt> unions = new ArrayList<>();
    protected List<AbsExp> groupExps;
    protected AbsExp wExp;
    protected AbsExp hExp;
    protected OrderBy orderBy;
    protected Integer groupLevel;
    protected Integer groupEnd;
    protected String keyWord;

    protected AbsSelStmt() {
    }

    protected AbsSelStmt(Enum<?> type) {
        super(type);
    }

    public List<SelItem> getItems() {
        return items;
    }

    public void setItems(List<SelItem> items) {
        this.items = items;
    }

    public void setDs(List<DataRef> ds) {
        this.ds = ds;
    }

    public void setUnionTypes(List<UnionEnum> unionTypes) {
        this.unionTypes = unionTypes;
    }

    public void setUnions(List<AbsStmt> unions) {
        this.unions = unions;
    }

    public void setGroupExps(List<AbsExp> groupExps) {
        this.groupExps = groupExps;
    }

    public void setwExp(AbsExp wExp) {
        this.wExp = wExp;
    }

    public void sethExp(AbsExp hExp) {
        this.hExp = hExp;
    }

    public OrderBy getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(OrderBy orderBy) {
        this.orderBy = orderBy;
    }

    public void setGroupLevel(Integer groupLevel) {
        this.groupLevel = groupLevel;
    }

    public void setGroupEnd(Integer groupEnd) {
        this.groupEnd = groupEnd;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public List<DataRef> getDs() {
        return ds;
    }

    public AbsExp getwExp() {
        return wExp;
    }

    public AbsExp gethExp() {
        return hExp;
    }

    public List<AbsExp> getGroupExps() {
        return groupExps;
    }

    public List<UnionEnum> getUnionTypes() {
        return unionTypes;
    }

    public List<AbsStmt> getUnions() {
        return unions;
    }

    public Integer getGroupLevel() {
        return groupLevel;
    }

    public Integer getGroupEnd() {
        return groupEnd;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
