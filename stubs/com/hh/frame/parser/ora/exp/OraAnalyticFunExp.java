// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.cmmn.WithinGroup;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.base.exp.BaseOver;
import com.hh.frame.parser.base.PrintUtil;
import com.hh.frame.parser.ora.OraSql;
import com.hh.frame.parser.ora.em.OraExpEnum;
import java.util.ArrayList;
import java.util.List;

public class OraAnalyticFunExp extends AbsExp {

    protected String name;
    protected List<Argument> arguments = new ArrayList<>();
    protected BaseOver over;
    protected Keep keep;
    protected WithinGroup withinGroup;
    protected String distinct;

    public OraAnalyticFunExp() {
        super(OraExpEnum.ANALYTIC_FUN);
    }

    public String getName() {
        return name;
    }

    public List<Argument> getArguments() {
        return arguments;
    }

    public BaseOver getOver() {
        return over;
    }

    public Keep getKeep() {
        return keep;
    }

    public WithinGroup getWithinGroup() {
        return withinGroup;
    }

    public String getDistinct() {
        return distinct;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setArguments(List<Argument> arguments) {
        this.arguments = arguments;
    }

    public void setOver(BaseOver over) {
        this.over = over;
    }

    public void setKeep(Keep keep) {
        this.keep = keep;
    }

    public void setWithinGroup(WithinGroup withinGroup) {
        this.withinGroup = withinGroup;
    }

    public void setDistinct(String distinct) {
        this.distinct = distinct;
    }

    @Override
    protected String toSql() {
        return name + "(" + PrintUtil.words(distinct, OraSql.args(arguments)) + ")"
                + (withinGroup == null ? "" : " WITHIN GROUP (" + withinGroup.getOrderBy() + ")") + PrintUtil.opt(" ", keep)
                + (over == null ? "" : " OVER (" + PrintUtil.words(PrintUtil.optList("PARTITION BY ", over.getPtExps()), over.getOrderBy(), over.getWin()) + ")");
    }
}
