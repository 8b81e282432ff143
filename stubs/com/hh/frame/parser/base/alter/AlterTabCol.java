// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.alter;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

public class AlterTabCol extends AbsAlterTabAction {

    protected boolean add;
    protected boolean group;
    protected List<String> colNames = new ArrayList<>();
    protected List<AbsExp> defExps = new ArrayList<>();
    protected List<String> typeDefines = new ArrayList<>();

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public List<String> getColNames() {
        return colNames;
    }

    public void setColNames(List<String> colNames) {
        this.colNames = colNames;
    }

    public List<AbsExp> getDefExps() {
        return defExps;
    }

    public void setDefExps(List<AbsExp> defExps) {
        this.defExps = defExps;
    }

    public List<String> getTypeDefines() {
        return typeDefines;
    }

    public void setTypeDefines(List<String> typeDefines) {
        this.typeDefines = typeDefines;
    }
}
