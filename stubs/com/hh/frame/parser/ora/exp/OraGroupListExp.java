// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.exp.AbsGroupListExp;
import com.hh.frame.parser.ora.em.OraExpEnum;
import org.apache.commons.lang3.StringUtils;

public class OraGroupListExp extends AbsGroupListExp {

    public OraGroupListExp() {
        super(OraExpEnum.GROUP_EXPS);
    }

    public void addSub(AbsExp exp) {
        this.subExps.add(exp);
    }

    @Override
    protected String toSql() {
        return "(" + StringUtils.join(subExps, ", ") + ")";
    }
}
