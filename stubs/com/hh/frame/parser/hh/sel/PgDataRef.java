// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.sel;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.sel.DataRef;

public class PgDataRef extends DataRef {

    @Override
    protected String tabExp(AbsExp exp) {
        return String.valueOf(exp);
    }
}
