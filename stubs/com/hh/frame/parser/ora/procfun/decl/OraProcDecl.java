// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun.decl;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.procfun.decl.ParamBean;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.OraSql;
import java.util.List;

public class OraProcDecl extends AbsDecl {

    protected List<ParamBean> paramBeans;
    protected String prop;

    public OraProcDecl() {
        super("PROCEDURE");
    }

    protected OraProcDecl(String type) {
        super(type);
    }

    public List<ParamBean> getParamBeans() {
        return paramBeans;
    }

    public String getProp() {
        return prop;
    }

    public void setParamBeans(List<ParamBean> paramBeans) {
        this.paramBeans = paramBeans;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    @Override
    public String toString() {
        return toString(null);
    }

    /** The head of a procedure, or of a function when ret is not null. */
    protected String toString(String ret) {
        return PrintUtil.words(ret == null ? "PROCEDURE" : "FUNCTION", name + OraSql.params(paramBeans), PrintUtil.opt("RETURN ", ret), prop);
    }
}
