package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.exp.OraCmpExp;
import com.hh.frame.parser.ora.exp.OraVarExp;

/**
 * Sets the prefixes of a CONNECT BY condition in place: columns of the PRIOR side (the parent row)
 * get priorPrefix, all other columns (the child row) get prefix.
 */
public class SetConditionExpPrifexTools extends AllExpTravel {
    private String priorPrefix;
    private String prefix;
    private boolean priorSide;

    public void setConditionExpPrifex(AbsExp exp, String priorPrefix, String prefix) {
        this.priorPrefix = priorPrefix;
        this.prefix = prefix;
        expTravel(exp);
    }

    @Override
    protected void cmpExpTravel(OraCmpExp exp, AbsExp parentExp) {
        Boolean leftPrior = exp.getIsLeftPrior();
        priorSide = Boolean.TRUE.equals(leftPrior);
        expTravel(exp.getlExp(), exp);
        priorSide = Boolean.FALSE.equals(leftPrior);
        expTravel(exp.getrExp(), exp);
        priorSide = false;
    }

    @Override
    protected void varExpTravel(OraVarExp exp, AbsExp parentExp) {
        if (isColumn(exp)) {
            setPrefix(exp, exp.isPrior() || priorSide ? priorPrefix : prefix);
        }
    }
}
