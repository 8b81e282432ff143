// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.clause;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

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

    @Override
    public String toString() {
        return "REFERENCING" + (oldNames.isEmpty() ? "" : " OLD AS " + StringUtils.join(oldNames, " OLD AS "))
                + (newNames.isEmpty() ? "" : " NEW AS " + StringUtils.join(newNames, " NEW AS "));
    }
}
