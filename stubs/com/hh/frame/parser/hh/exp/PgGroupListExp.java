// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.exp.AbsGroupListExp;

public class PgGroupListExp extends AbsGroupListExp {

    public void addSub(AbsExp exp) {
        this.subExps.add(exp);
    }
}
