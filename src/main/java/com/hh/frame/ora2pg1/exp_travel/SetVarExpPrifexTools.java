package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.exp.OraVarExp;

/**
 * Puts a table prefix in front of every column of an Oracle expression in place, replacing the
 * prefix a column already has: id and e.id both become p.id.
 */
public class SetVarExpPrifexTools extends AllExpTravel {
    private String prefix;

    public void setVarExpPrifex(AbsExp exp, String prefix) {
        this.prefix = prefix;
        expTravel(exp);
    }

    @Override
    protected void varExpTravel(OraVarExp exp, AbsExp parentExp) {
        if (isColumn(exp)) {
            setPrefix(exp, prefix);
        }
    }
}
