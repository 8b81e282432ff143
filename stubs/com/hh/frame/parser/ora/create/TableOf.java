// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

public class TableOf {

    protected String tableOfDataType;

    public String getTableOfDataType() {
        return tableOfDataType;
    }

    public void setTableOfDataType(String tableOfDataType) {
        this.tableOfDataType = tableOfDataType;
    }
}
