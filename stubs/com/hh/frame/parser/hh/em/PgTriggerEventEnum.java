// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.em;

public enum PgTriggerEventEnum {
    INSERT,
    UPDATE,
    DELETE
}
