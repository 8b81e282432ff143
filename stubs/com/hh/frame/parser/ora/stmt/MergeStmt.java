// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.stmt;

import com.hh.frame.parser.AbsStmt;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.DataRef;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.OraSql;
import com.hh.frame.parser.ora.em.OraStmtEnum;

public class MergeStmt extends AbsStmt {

    protected DataRef mergeRef;
    protected DataRef usingRef;
    protected OraUpdateStmt update;
    protected OraInsertStmt insert;
    protected AbsExp onExp;

    public MergeStmt() {
        super(OraStmtEnum.MERGE);
    }

    public DataRef getMergeRef() {
        return mergeRef;
    }

    public DataRef getUsingRef() {
        return usingRef;
    }

    public OraUpdateStmt getUpdate() {
        return update;
    }

    public OraInsertStmt getInsert() {
        return insert;
    }

    public AbsExp getOnExp() {
        return onExp;
    }

    public void setMergeRef(DataRef mergeRef) {
        this.mergeRef = mergeRef;
    }

    public void setUsingRef(DataRef usingRef) {
        this.usingRef = usingRef;
    }

    public void setUpdate(OraUpdateStmt update) {
        this.update = update;
    }

    public void setInsert(OraInsertStmt insert) {
        this.insert = insert;
    }

    public void setOnExp(AbsExp onExp) {
        this.onExp = onExp;
    }

    @Override
    public String toString() {
        return PrintUtil.words("MERGE INTO", mergeRef, "USING", usingRef, "ON", OraSql.paren(onExp),
                update == null ? null : PrintUtil.words("WHEN MATCHED THEN UPDATE", update.setList(), PrintUtil.opt("WHERE ", update.getwExp())),
                insert == null ? null : "WHEN NOT MATCHED THEN INSERT " + insert.colsValues());
    }
}
