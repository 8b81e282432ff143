// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.clause;

import java.util.ArrayList;
import java.util.List;

public class Referencing {

    protected List<String> oldNames = new ArrayList<>();
    protected List<String> newNames = new ArrayList<>();

    public List<String> getOldNames() {
        return oldNames;
    }

    public List<String> getNewNames() {
        return newNames;
    }

    public void setOldNames(List<String> oldNames) {
        this.oldNames = oldNames;
    }

    public void setNewNames(List<String> newNames) {
        this.newNames = newNames;
    }
}
