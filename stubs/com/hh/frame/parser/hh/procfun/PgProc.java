// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.procfun;

import com.hh.frame.parser.hh.procfun.decl.PgProcDecl;
import com.hh.frame.parser.hh.stmt.PgBeginStmt;
import org.apache.commons.lang3.StringUtils;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgProc {

    protected String language;
    protected PgBeginStmt body;
    protected PgProcDecl def;

    public void setLanguage(String language) {
        this.language = language;
    }

    public PgBeginStmt getBody() {
        return body;
    }

    public void setBody(PgBeginStmt body) {
        this.body = body;
    }

    public PgProcDecl getDef() {
        return def;
    }

    public void setDef(PgProcDecl def) {
        this.def = def;
    }

    @Override
    public String toString() {
        return "PROCEDURE " + def + " AS " + unit(body, language, null);
    }

    /** The body between dollar quotes that it does not contain, then LANGUAGE and the properties. */
    public static String unit(PgBeginStmt body, String language, String prop) {
        String text = body.toBlock() + ";\n";
        String tag = "$$";
        for (int i = 0; text.contains(tag); i++) {
            tag = "$body" + i + "$";
        }
        return tag + "\n" + text + tag + " LANGUAGE " + StringUtils.defaultIfBlank(language, "plpgsql") + opt(" ", StringUtils.trim(prop));
    }
}
