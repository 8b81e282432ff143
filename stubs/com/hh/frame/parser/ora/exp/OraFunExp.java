// Stand-in for the parser library com.hh.frame.parser, written from this project's callers.
package com.hh.frame.parser.ora.exp;

import com.hh.frame.parser.base.cmmn.Argument;
import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.OraSql;
import com.hh.frame.parser.ora.em.OraExpEnum;
import java.util.ArrayList;
import java.util.List;

public class OraFunExp extends AbsExp {

    protected String name;
    protected List<Argument> arguments = new ArrayList<>();

    public OraFunExp() {
        super(OraExpEnum.FUN);
    }

    public String getName() {
        return name;
    }

    public List<Argument> getArguments() {
        return arguments;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setArguments(List<Argument> arguments) {
        this.arguments = arguments;
    }

    @Override
    protected String toSql() {
        return name + "(" + OraSql.args(arguments) + ")";
    }
}
