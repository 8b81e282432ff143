// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.procfun.decl;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.procfun.decl.ParamBean;
import java.util.ArrayList;
import java.util.List;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgCursorDecl extends AbsDecl {

    protected List<ParamBean> params = new ArrayList<>();
    protected AbsStmt sel;

    public void setParams(List<ParamBean> params) {
        this.params = params;
    }

    public void setSel(AbsStmt sel) {
        this.sel = sel;
    }

    @Override
    public String toString() {
        return words(name, "CURSOR", parenList(params), "FOR", sel);
    }
}
