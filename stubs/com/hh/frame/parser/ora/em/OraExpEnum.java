// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.em;

public enum OraExpEnum {
    VAR,
    CAL,
    DEFAULT,
    FUN,
    ARRAY_FUN,
    CMP,
    BETWEEN,
    IN,
    LIKE,
    CASE,
    CAST,
    GROUPING_SETS,
    NULL,
    REAL_NULL,
    EXIST,
    ANALYTIC_FUN,
    NEW,
    SELECT,
    TRIM,
    GROUP_EXPS,
    MULTISET,
    UNARY,
    OUT_JOIN,
    INTERVAL,
    EXTRACT,
    STATUS,
    DATE,
    TRIGGER_EXP,
    TIMESTAMP
}
