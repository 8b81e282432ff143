// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.clause;

import com.hh.frame.parser.base.sel.AbsSelStmt;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class OraWithAs {

    protected List<AbsSelStmt> sels = new ArrayList<>();
    protected List<String> names = new ArrayList<>();

    public List<AbsSelStmt> getSels() {
        return sels;
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    @Override
    public String toString() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            list.add(names.get(i) + " AS (" + sels.get(i) + ")");
        }
        return "WITH " + StringUtils.join(list, ", ");
    }
}
