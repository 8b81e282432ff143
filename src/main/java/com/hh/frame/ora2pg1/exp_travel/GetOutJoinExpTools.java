/*
 * Walks each condition of a list with the shared visitor and keeps it when any OutJoinExp node is
 * reached inside it.
 */
package com.hh.frame.ora2pg1.exp_travel;

import com.hh.frame.parser.base.exp.AbsExp;
import com.hh.frame.parser.ora.exp.OutJoinExp;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the conditions that hold a (+) column anywhere, in list order.
 */
public class GetOutJoinExpTools extends AllExpTravel {
    private boolean found;

    public List<AbsExp> getOutJoinExpList(List<AbsExp> expList) {
        List<AbsExp> outJoinExpList = new ArrayList<>();
        for (AbsExp exp : expList) {
            // Reset for each condition, else one (+) would carry over and select every later
            // condition.
            found = false;
            expTravel(exp);
            if (found) {
                outJoinExpList.add(exp);
            }
        }
        return outJoinExpList;
    }

    @Override
    protected void outJoinExpTravel(OutJoinExp exp, AbsExp parentExp) {
        found = true;
    }
}
