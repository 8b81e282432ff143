// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.stmt;

import com.hh.frame.parser.AbsStmt;
import org.apache.commons.lang3.StringUtils;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgCommentStmt extends AbsStmt {

    protected String comment;
    protected String objType;
    protected String name;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return words("COMMENT ON", StringUtils.upperCase(objType), name, "IS", comment);
    }
}
