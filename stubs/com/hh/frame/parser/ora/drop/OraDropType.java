// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.drop;

public enum OraDropType {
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
