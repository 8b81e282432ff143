package com.hh.frame.ora2pg1.pg_exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.hh.exp.PgVarExp;

/**
 * Puts a table prefix in front of every variable of a PostgreSQL expression in place, replacing
 * the prefix it already has, so repeated calls do not stack prefixes: m_id and t1.m_id both
 * become t2.m_id.
 */
public class SetPgVarExpPrifexTools extends BasePgExpTravel {
    private String prefix;

    public void setVarExpPrifex(AbsExp exp, String prefix) {
        this.prefix = prefix;
        expTravel(exp);
    }

    @Override
    protected void varExpTravel(PgVarExp exp) {
        String value = exp.getValue();
        exp.setValue(prefix + "." + value.substring(value.lastIndexOf('.') + 1));
    }
}
