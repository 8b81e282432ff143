/*
 * Collects the LIKE expressions in an expression tree, along with the comparisons that have a
 * variable expression on either side.
 */
package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.exp.OraCmpExp;
import com.hh.frame.parser.ora.exp.OraLikeExp;
import com.hh.frame.parser.ora.exp.OraVarExp;

import java.util.ArrayList;
import java.util.List;

public class GetConditionExpTools extends BaseExpTravel {
    private List<AbsExp> conditionList;

    public List<AbsExp> getConditionExpList(AbsExp exp) {
        // Reset on each call, so each returned list holds only the conditions of that tree.
        conditionList = new ArrayList<>();
        expTravel(exp, null);
        return conditionList;
    }

    @Override
    protected void cmpExpTravel(OraCmpExp exp, AbsExp parentCalExp) {
        // The operands are not walked, so a comparison nested inside another comparison is never
        // collected.
        AbsExp left = exp.getlExp();
        AbsExp right = exp.getrExp();
        if (left instanceof OraVarExp || right instanceof OraVarExp) {
            conditionList.add(exp);
        }

    }

    //in、exist 不算啊
    @Override
    protected void likeExpTravel(OraLikeExp exp, AbsExp parentCalExp) {
        conditionList.add(exp);
    }
}
