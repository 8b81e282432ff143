// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.drop;

public class PgDropTrigger extends PgDrop {

    protected String tableName;

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
