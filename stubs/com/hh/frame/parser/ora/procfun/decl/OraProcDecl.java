// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun.decl;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.procfun.decl.ParamBean;
import java.util.List;

public class OraProcDecl extends AbsDecl {

    protected List<ParamBean> paramBeans;
    protected String prop;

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
}
