// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.create;

import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgReferencing {

    protected List<String> newNames = new ArrayList<>();
    protected List<String> oldNames = new ArrayList<>();

    public void setNewNames(List<String> newNames) {
        this.newNames = newNames;
    }

    public void setOldNames(List<String> oldNames) {
        this.oldNames = oldNames;
    }

    @Override
    public String toString() {
        return words("REFERENCING", opt("OLD TABLE AS ", join(oldNames)), opt("NEW TABLE AS ", join(newNames)));
    }
}
