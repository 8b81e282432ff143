// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun.decl;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.procfun.decl.ParamBean;
import com.hh.frame.parser.ora.OraSql;
import com.hh.frame.parser.ora.stmt.OraSelStmt;
import java.util.ArrayList;
import java.util.List;

public class OraCursorDecl extends AbsDecl {

    protected OraSelStmt sel;
    protected List<ParamBean> params = new ArrayList<>();

    public OraCursorDecl() {
        super("CURSOR");
    }

    public OraSelStmt getSel() {
        return sel;
    }

    public List<ParamBean> getParams() {
        return params;
    }

    public void setSel(OraSelStmt sel) {
        this.sel = sel;
    }

    public void setParams(List<ParamBean> params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "CURSOR " + name + OraSql.params(params.isEmpty() ? null : params) + " IS " + sel;
    }
}
