// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.stmt;

import com.hh.frame.parser.AbsStmt;
import org.apache.commons.lang3.StringUtils;

public class BaseNoteStmt extends AbsStmt {

    protected String note;
    public BaseNoteStmt(String note) {
        this.note = note;
    }

    @Override
    public String toString() {
        return "-- " + StringUtils.replace(StringUtils.defaultString(note), "\n", "\n-- ");
    }
}
