// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.procfun;

import com.hh.frame.parser.AbsStmt;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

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

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("WHEN ").append(StringUtils.join(whenList, " OR ")).append(" THEN\n");
        for (AbsStmt stmt : thenList) {
            if (stmt != null) {
                sb.append(stmt).append(";\n");
            }
        }
        return sb.toString();
    }
}
