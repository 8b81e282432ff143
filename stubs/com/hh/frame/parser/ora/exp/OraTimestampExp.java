// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraExpEnum;

public class OraTimestampExp extends AbsExp {

    protected String value;

    public OraTimestampExp() {
        super(OraExpEnum.TIMESTAMP);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String toSql() {
        return "TIMESTAMP " + value;
    }
}
