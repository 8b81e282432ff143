// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.procfun.decl;

import org.apache.commons.lang3.StringUtils;

public class PgFunDecl extends PgProcDecl {

    protected String ret;
    protected String prop;
    protected boolean setof;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public void setSetof(boolean setof) {
        this.setof = setof;
    }

    @Override
    public String toString() {
        return super.toString() + " RETURNS " + (setof ? "SETOF " : "") + StringUtils.defaultIfBlank(ret, "void");
    }

    public String getProp() {
        return prop;
    }
}
