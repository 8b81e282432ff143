// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.procfun;

import com.hh.frame.parser.hh.procfun.decl.PgFunDecl;
import com.hh.frame.parser.hh.stmt.PgBeginStmt;

public class PgFun {

    protected String language;
    protected PgBeginStmt body;
    protected PgFunDecl def;

    public void setLanguage(String language) {
        this.language = language;
    }

    public PgBeginStmt getBody() {
        return body;
    }

    public void setBody(PgBeginStmt body) {
        this.body = body;
    }

    public PgFunDecl getDef() {
        return def;
    }

    public void setDef(PgFunDecl def) {
        this.def = def;
    }

    @Override
    public String toString() {
        return "FUNCTION " + def + " AS " + PgProc.unit(body, language, def == null ? null : def.getProp());
    }
}
