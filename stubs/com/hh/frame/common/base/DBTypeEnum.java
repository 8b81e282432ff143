// Stand-in for the common library com.hh.frame.common, written from this project's callers.
package com.hh.frame.common.base;

public enum DBTypeEnum {
    pgsql,
    hhdb
}
