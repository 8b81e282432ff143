// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraExpEnum;

/**
 * The DEFAULT keyword used as a value.
 */
public class OraDefaultExp extends AbsExp {

    public OraDefaultExp() {
        super(OraExpEnum.DEFAULT);
    }

    @Override
    protected String toSql() {
        return "DEFAULT";
    }
}
