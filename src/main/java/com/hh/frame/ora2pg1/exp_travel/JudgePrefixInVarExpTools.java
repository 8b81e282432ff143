package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.exp.OraVarExp;

/**
 * Tells whether an expression uses a column of the given table prefix without (+); (+) columns do
 * not count.
 */
public class JudgePrefixInVarExpTools extends AllExpTravel {
    private String prefix;
    private boolean isIn;

    public Boolean getIsInVarExp(String prefix, AbsExp exp) {
        this.prefix = prefix;
        isIn = false;
        expTravel(exp);
        return isIn;
    }

    @Override
    protected void varExpTravel(OraVarExp exp, AbsExp parentExp) {
        isIn |= prefix.equalsIgnoreCase(prefixOf(exp.getValue()));
    }
}
