// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.em;

public enum ConstraintEnum {
    PRIMARY,
    UNIQUE,
    FOREIGN,
    CHECK
}
