// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.drop;

public enum PgDropType {
    TABLE,
    VIEW,
    INDEX,
    SEQUENCE,
    SYNONYM,
    PACKAGE,
    FUNCTION,
    PROCEDURE,
    TRIGGER,
    TYPE,
    USER,
    MATERIALIZED_VIEW,
    COLUMN,
    CONSTRAINT
}
