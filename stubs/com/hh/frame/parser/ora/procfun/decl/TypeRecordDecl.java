// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.procfun.decl;

import com.hh.frame.parser.base.AbsDecl;
import com.hh.frame.parser.base.cmmn.Record;
import com.hh.frame.parser.ora.OraSql;

public class TypeRecordDecl extends AbsDecl {

    protected Record record;

    public TypeRecordDecl() {
        super("TYPE IS RECORD");
    }

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    @Override
    public String toString() {
        return "TYPE " + name + " IS RECORD (" + OraSql.fields(record) + ")";
    }
}
