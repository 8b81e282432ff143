// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.hh.exp;

import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.cmmn.WithinGroup;
import com.hh.frame.parser.base.exp.AbsFunExp;
import com.hh.frame.parser.base.exp.BaseOver;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

import static com.hh.frame.parser.base.PrintUtil.*;

public class PgAnalyticFunExp extends AbsFunExp {

    protected List<Argument> arguments = new ArrayList<>();
    protected String name;
    protected BaseOver over;
    protected WithinGroup withinGroup;
    protected String distinct;

    public List<Argument> getArguments() {
        return arguments;
    }

    public void setArguments(List<Argument> arguments) {
        this.arguments = arguments;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOver(BaseOver over) {
        this.over = over;
    }

    public void setWithinGroup(WithinGroup withinGroup) {
        this.withinGroup = withinGroup;
    }

    public void setDistinct(String distinct) {
        this.distinct = distinct;
    }

    @Override
    protected String toSql() {
        return name + "(" + words(StringUtils.upperCase(distinct), join(arguments)) + ")" + opt(" ", withinGroup) + opt(" ", over);
    }
}
