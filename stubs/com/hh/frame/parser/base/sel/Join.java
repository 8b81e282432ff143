// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.sel;

import com.hh.frame.parser.base.exp.AbsExp;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class Join {

    protected JoinType type;
    protected AbsExp onExp;
    protected DataRef ref;
    protected List<String> usingList = new ArrayList<>();

    public JoinType getType() {
        return type;
    }

    public void setType(JoinType type) {
        this.type = type;
    }

    public AbsExp getOnExp() {
        return onExp;
    }

    public void setOnExp(AbsExp onExp) {
        this.onExp = onExp;
    }

    public DataRef getRef() {
        return ref;
    }

    public void setRef(DataRef ref) {
        this.ref = ref;
    }

    public List<String> getUsingList() {
        return usingList;
    }

    public void setUsingList(List<String> usingList) {
        this.usingList = usingList;
    }

    @Override
    public String toString() {
        return words(type == null ? "JOIN" : type, ref, opt("ON ", onExp), opt("USING ", parenList(usingList)));
    }
}
