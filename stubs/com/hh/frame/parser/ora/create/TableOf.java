// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.create;

import com.hh.frame.parser.base.PrintUtil;

public class TableOf {

    protected String tableOfDataType;
    /** The INDEX BY type of an associative array, null for a nested table. */
    protected String indexBy;

    public String getTableOfDataType() {
        return tableOfDataType;
    }

    public void setTableOfDataType(String tableOfDataType) {
        this.tableOfDataType = tableOfDataType;
    }

    public void setIndexBy(String indexBy) {
        this.indexBy = indexBy;
    }

    @Override
    public String toString() {
        return "TABLE OF " + tableOfDataType + PrintUtil.opt(" INDEX BY ", indexBy);
    }
}
