// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class OraCommentStmt extends AbsStmt {

    protected String comment;
    protected String objType;
    protected String name;

    public OraCommentStmt() {
        super(OraStmtEnum.COMMENT);
    }

    public String getComment() {
        return comment;
    }

    public String getObjType() {
        return objType;
    }

    public String getName() {
        return name;
    }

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
        return "COMMENT ON " + objType + " " + name + " IS " + comment;
    }
}
