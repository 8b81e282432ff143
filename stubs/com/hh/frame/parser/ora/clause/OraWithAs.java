// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.clause;

import com.hh.frame.parser.base.sel.AbsSelStmt;
import java.util.ArrayList;
import java.util.List;

public class OraWithAs {

    protected List<AbsSelStmt> sels = new ArrayList<>();
    protected List<String> names = new ArrayList<>();

    public List<AbsSelStmt> getSels() {
        return sels;
    }

    public List<String> getNames() {
        return names;
    }

    public void setSels(List<AbsSelStmt> sels) {
        this.sels = sels;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }
}
