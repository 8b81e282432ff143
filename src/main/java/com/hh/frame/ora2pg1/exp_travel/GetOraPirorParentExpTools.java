/*
 * Finds the expression that carries a PRIOR marker: the parent of a prior variable, or a
 * comparison whose left-prior flag is set.
 */
package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.exp.OraCmpExp;
import com.hh.frame.parser.ora.exp.OraVarExp;

public class GetOraPirorParentExpTools extends BaseExpTravel {
    /**
     * Not reset between calls; when several are found, the last one visited wins.
     */
    private AbsExp parentPriorExp;

    public AbsExp getParentPriorExp(AbsExp absExp) {
        expTravel(absExp);
        return parentPriorExp;
    }

    @Override
    protected void varExpTravel(OraVarExp exp, AbsExp parentCalExp) {
        if (exp.isPrior()) {
            parentPriorExp = parentCalExp;
            return;
        }
    }

    @Override
    protected void cmpExpTravel(OraCmpExp oraCmpExp, AbsExp parentExp) {
        // Comparison operands are not walked, so inside a comparison a prior variable is found
        // only through this flag.
        if (oraCmpExp.getIsLeftPrior() != null) {
            parentPriorExp = oraCmpExp;
        }
    }
}
