// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.create;

public class PgCreateSchema extends PgCreate {

    protected String name;

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CREATE SCHEMA IF NOT EXISTS " + name;
    }
}
