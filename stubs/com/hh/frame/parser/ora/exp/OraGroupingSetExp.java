// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.em.OraExpEnum;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

public class OraGroupingSetExp extends AbsExp {

    protected List<AbsExp> subExps = new ArrayList<>();

    public OraGroupingSetExp() {
        super(OraExpEnum.GROUPING_SETS);
    }

    public List<AbsExp> getSubExps() {
        return subExps;
    }

    public void setSubExps(List<AbsExp> subExps) {
        this.subExps = subExps;
    }

    @Override
    protected String toSql() {
        return "GROUPING SETS (" + StringUtils.join(subExps, ", ") + ")";
    }
}
