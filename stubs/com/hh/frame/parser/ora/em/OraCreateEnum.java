// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.em;

public enum OraCreateEnum {
    TAB,
    INDEX,
    SEQUENCE,
    VIEW,
    MATERIALIZED_VIEW,
    PACKAGE,
    BODY,
    USER,
    FUN,
    PROC,
    TRIGGER,
    OBJ_TYPE,
    TYPE_BODY,
    TABLE_OF,
    VARRAY
}
