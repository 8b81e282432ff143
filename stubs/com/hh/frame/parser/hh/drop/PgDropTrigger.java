// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.drop;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgDropTrigger extends PgDrop {

    protected String tableName;

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public String toString() {
        return words("DROP TRIGGER IF EXISTS", ojbName, "ON", tableName, casecade ? "CASCADE" : null);
    }
}
