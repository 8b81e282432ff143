// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.procfun.decl;

import com.hh.frame.parser.base.exp.AbsExp;
import org.apache.commons.lang3.StringUtils;

import static com.hh.frame.parser.base.PrintUtil.*;

public class ParamBean {

    protected String paramType;
    protected String name;
    protected String type;
    protected AbsExp dExp;

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AbsExp getdExp() {
        return dExp;
    }

    public void setdExp(AbsExp dExp) {
        this.dExp = dExp;
    }

    @Override
    public String toString() {
        return words(StringUtils.upperCase(paramType), name, type, opt("DEFAULT ", dExp));
    }
}
