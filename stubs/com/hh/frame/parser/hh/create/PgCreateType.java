// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.create;

import com.hh.frame.parser.base.cmmn.Record;

public class PgCreateType extends PgCreate {

    protected Record record;
    protected String name;

    public void setRecord(Record record) {
        this.record = record;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CREATE TYPE " + name + " AS (" + record + ")";
    }
}
