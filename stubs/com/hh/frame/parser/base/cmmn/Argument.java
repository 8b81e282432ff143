// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.cmmn;

import com.hh.frame.parser.base.exp.AbsExp;
import org.apache.commons.lang3.StringUtils;

public class Argument {

    protected String var;
    protected AbsExp exp;

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        this.var = var;
    }

    public AbsExp getExp() {
        return exp;
    }

    public void setExp(AbsExp exp) {
        this.exp = exp;
    }

    @Override
    public String toString() {
        return (StringUtils.isBlank(var) ? "" : var + " => ") + exp;
    }
}
