// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.drop;

import com.hh.frame.parser.AbsStmt;
import org.apache.commons.lang3.StringUtils;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgDrop extends AbsStmt {

    protected boolean casecade;
    protected PgDropType dropType;
    protected String ojbName;

    public void setCasecade(boolean casecade) {
        this.casecade = casecade;
    }

    public void setDropType(PgDropType dropType) {
        this.dropType = dropType;
    }

    public void setOjbName(String ojbName) {
        this.ojbName = ojbName;
    }

    @Override
    public String toString() {
        return text(kw(dropType), ojbName, casecade);
    }

    /** DROP type name [CASCADE]; a package became a schema, so it drops the schema with its content. */
    public static String text(String type, String name, boolean cascade) {
        boolean pkg = "PACKAGE".equalsIgnoreCase(type);
        return words("DROP", pkg ? "SCHEMA" : StringUtils.replace(type, "_", " "), name, cascade || pkg ? "CASCADE" : null);
    }
}
