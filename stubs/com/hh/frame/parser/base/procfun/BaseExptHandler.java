// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.procfun;

import com.hh.frame.parser.AbsStmt;
import java.util.ArrayList;
import java.util.List;

public class BaseExptHandler {

    protected List<String> whenList = new ArrayList<>();
    protected List<AbsStmt> thenList = new ArrayList<>();

    public List<String> getWhenList() {
        return whenList;
    }

    public void setWhenList(List<String> whenList) {
        this.whenList = whenList;
    }

    public List<AbsStmt> getThenList() {
        return thenList;
    }

    public void setThenList(List<AbsStmt> thenList) {
        this.thenList = thenList;
    }
}
