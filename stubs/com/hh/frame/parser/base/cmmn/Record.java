// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.cmmn;

import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class Record {

    protected List<String> names = new ArrayList<>();
    protected List<String> dataTypes = new ArrayList<>();

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public List<String> getDataTypes() {
        return dataTypes;
    }

    public void setDataTypes(List<String> dataTypes) {
        this.dataTypes = dataTypes;
    }

    @Override
    public String toString() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            list.add(names.get(i) + " " + at(dataTypes, i));
        }
        return join(list);
    }
}
