// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.base.sel;

public enum UnionEnum {
    UNION,
    UNION_ALL,
    INTERSECT,
    MINUS,
    EXCEPT
}
