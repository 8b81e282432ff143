// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.procfun.decl;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.procfun.decl.ParamBean;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgProcDecl extends AbsDecl {

    protected List<ParamBean> paramBeans = new ArrayList<>();

    public List<ParamBean> getParamBeans() {
        return paramBeans;
    }

    public void setParamBeans(List<ParamBean> paramBeans) {
        this.paramBeans = paramBeans;
    }

    @Override
    public String toString() {
        return name + "(" + join(paramBeans) + ")";
    }
}
